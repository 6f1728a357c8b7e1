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
    public final Context $ctx;
    public final NavController $e;
    public final MutableState<Boolean> $open;
    public final RokuViewModel $vm;
    public final RokuDevice $value;

    public DeviceSwitchRunnable(Context $this$HomeHeader, MutableState<Boolean> open, RokuViewModel $update, RokuDevice $value, NavController $connect) {
        this.$ctx = $this$HomeHeader;
        this.$open = open;
        this.$vm = $update;
        this.$value = $value;
        this.$e = $connect;
    }

    /**
     * The device update and the navigation do not happen in this method. They live in the
     * DeviceRegisterRunnable handed to AdManager.showInterstitialAd.
     */
    @Override
    public final Unit invoke() {
        DeviceRegisterRunnable toShow = new DeviceRegisterRunnable(this.$vm, this.$value, this.$e);
        AdManager.INSTANCE.showInterstitialAd(this.$ctx, this.$open, toShow);
        return Unit.INSTANCE;
    }
}
