/*
 * Zero-argument action that hands AdManager.showInterstitialAd a DeviceRegisterRunnable built from
 * the captured view model, device and NavController. AdManager decides whether and when the device
 * switch and the navigation run.
 */
package app.remote.ui;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import app.ads.AdManager;
import app.holder.RokuViewModel;
import app.device.RokuDevice;

public final class DeviceSwitchRunnable implements Function0<Unit> {
    public final Context context;
    public final NavController navController;
    /**
     * This class never reads or writes it; it only passes it to AdManager along with the context.
     */
    public final MutableState<Boolean> adLoading;
    public final RokuViewModel viewModel;
    public final RokuDevice device;

    public DeviceSwitchRunnable(Context context, MutableState<Boolean> adLoading, RokuViewModel viewModel, RokuDevice device, NavController navController) {
        this.context = context;
        this.adLoading = adLoading;
        this.viewModel = viewModel;
        this.device = device;
        this.navController = navController;
    }

    /**
     * The device update and the navigation do not happen in this method. They live in the
     * DeviceRegisterRunnable handed to AdManager.showInterstitialAd.
     */
    @Override
    public final Unit invoke() {
        // A new DeviceRegisterRunnable is built on every call, from the field values as they are
        // at that moment.
        DeviceRegisterRunnable toShow = new DeviceRegisterRunnable(this.viewModel, this.device, this.navController);
        AdManager.INSTANCE.showInterstitialAd(this.context, this.adLoading, toShow);
        return Unit.INSTANCE;
    }
}
