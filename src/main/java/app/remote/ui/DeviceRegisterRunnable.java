/*
 * Zero-argument action that switches the view model to the captured device and then opens the
 * "roku_remote" route on the captured NavController.
 */
package app.remote.ui;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.holder.RokuViewModel;
import app.device.RokuDevice;

public final class DeviceRegisterRunnable implements Function0<Unit> {
    public final NavController navController;
    public final RokuViewModel viewModel;
    public final RokuDevice device;

    public DeviceRegisterRunnable(RokuViewModel viewModel, RokuDevice device, NavController navController) {
        this.viewModel = viewModel;
        this.device = device;
        this.navController = navController;
    }

    /**
     * Sets the current device first, then navigates the captured NavController to "roku_remote".
     */
    @Override
    public final Unit invoke() {
        // The device is set before navigating, so it is already in place when the route opens.
        this.viewModel.setCurrentDevice(this.device);
        // The two nulls mean no NavOptions and no Navigator.Extras are applied.
        this.navController.navigate("roku_remote", null, null);
        return Unit.INSTANCE;
    }
}
