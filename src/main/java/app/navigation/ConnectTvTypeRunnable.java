package app.navigation;

import W.X_2;
import a2.D_2;
import app.ads.AdManager;
import app.discovery2.MainViewModel;

import android.content.Context;

/**
 * Wraps a TvTypeSelectAction for AdManager.showInterstitialAd; the action only ever receives variant 0 or
 * 1.
 */
public final class ConnectTvTypeRunnable implements Runnable {
    public final int variant;
    public final Context $context;
    public final X_2 $launcher;
    public final D_2 $statsClient;
    public final MainViewModel $target;

    public ConnectTvTypeRunnable(Context context, X_2 launcher, D_2 controller, MainViewModel target, int variant) {
        super();
        this.variant = variant;
        this.$context = context;
        this.$launcher = launcher;
        this.$statsClient = controller;
        this.$target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Variant 0 builds the FIRETV action; every other variant builds the ANDROID action, so
        // unexpected values fall back to ANDROID.
        switch (this.variant) {
            case 0:
                Context availableContext = this.$context;
                MainViewModel viewModel = this.$target;
                D_2 remoteViewModel = this.$statsClient;
                AdManager.showInterstitialAd(availableContext, this.$launcher, new TvTypeSelectAction(remoteViewModel, viewModel, 0));
                break;
            default:
                Context availableContext2 = this.$context;
                MainViewModel viewModel2 = this.$target;
                D_2 remoteViewModel2 = this.$statsClient;
                AdManager.showInterstitialAd(availableContext2, this.$launcher, new TvTypeSelectAction(remoteViewModel2, viewModel2, 1));
                break;
        }
    }
}
