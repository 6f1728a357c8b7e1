package app.remote.ui;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.holder.RokuViewModel;
import app.device.RokuDevice;

public final class DeviceRegisterRunnable implements Function0<Unit> {
    public final NavController $e;
    public final RokuViewModel $elem;
    public final RokuDevice $value;

    public DeviceRegisterRunnable(RokuViewModel $vm, RokuDevice $device, NavController $connect) {
        this.$elem = $vm;
        this.$value = $device;
        this.$e = $connect;
    }

    /**
     * Sets the current device first, then navigates the captured NavController to "roku_remote".
     */
    @Override
    public final Unit invoke() {
        this.$elem.setCurrentDevice(this.$value);
        this.$e.navigate("roku_remote", null, null);
        return Unit.INSTANCE;
    }
}
