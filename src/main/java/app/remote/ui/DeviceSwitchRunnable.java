package app.remote.ui;

import android.content.Context;
import app.ads.AdManager;
import app.holder.RokuViewModel;
import app.roku.RokuDevice;

public final class DeviceSwitchRunnable implements Y5.a_2 {
    public final Context $ctx;
    public final a2.D_2 $e;
    public final W.X_2 $open;
    public final RokuViewModel $vm;
    public final RokuDevice $value;

    public DeviceSwitchRunnable(Context $this$HomeHeader, W.X_2 open, RokuViewModel $update, RokuDevice $value, a2.D_2 $connect) {
        this.$ctx = $this$HomeHeader;
        this.$open = open;
        this.$vm = $update;
        this.$value = $value;
        this.$e = $connect;
    }

    /**
     * The device update and the m call do not happen in this method. They live in the
     * DeviceRegisterRunnable handed to AdManager.showInterstitialAd.
     */
    @Override
    public final Object invoke() {
        DeviceRegisterRunnable toShow = new DeviceRegisterRunnable(this.$vm, this.$value, this.$e);
        AdManager.showInterstitialAd(this.$ctx, this.$open, toShow);
        return K5.B_2.a;
    }
}
