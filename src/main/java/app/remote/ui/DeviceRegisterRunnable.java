package app.remote.ui;

import app.holder.RokuViewModel;
import app.roku.RokuDevice;

public final class DeviceRegisterRunnable implements Y5.a_2 {
    public final a2.D_2 $e;
    public final RokuViewModel $elem;
    public final RokuDevice $value;

    public DeviceRegisterRunnable(RokuViewModel $vm, RokuDevice $device, a2.D_2 $connect) {
        this.$elem = $vm;
        this.$value = $device;
        this.$e = $connect;
    }

    /**
     * Sets the current device first, then calls m with the captured a2.D_2 and the "roku_remote"
     * string.
     */
    @Override
    public final Object invoke() {
        this.$elem.setCurrentDevice(this.$value);
        a2.D_2.m(this.$e, "roku_remote");
        return K5.B_2.a;
    }
}
