/*
 * Returns a boxed Integer on every call: 2 when the captured flag is true and 3 when it is false.
 */
package app.remote.ui;

public final class PowerStateSupplier implements Y5.a_2 {
    public final boolean $s;

    public PowerStateSupplier(boolean $device) {
        this.$s = $device;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(this.$s ? 2 : 3);
    }
}
