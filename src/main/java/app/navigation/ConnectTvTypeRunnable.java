package app.navigation;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import app.ads.AdManager;
import app.discovery2.MainViewModel;

import android.content.Context;

/**
 * Wraps a TvTypeSelectAction for ActionLauncher.launch; the action only ever receives variant 0 or
 * 1.
 */
public final class ConnectTvTypeRunnable implements Runnable {
    public final int variant;
    public final Context $context;
    public final MutableState<Boolean> $launcher;
    public final NavHostController $statsClient;
    public final MainViewModel $target;

    public ConnectTvTypeRunnable(Context context, MutableState<Boolean> launcher, NavHostController controller, MainViewModel target, int variant) {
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
                NavHostController remoteViewModel = this.$statsClient;
                AdManager.INSTANCE.showInterstitialAd(availableContext, this.$launcher, new TvTypeSelectAction(remoteViewModel, viewModel, 0));
                break;
            default:
                Context availableContext2 = this.$context;
                MainViewModel viewModel2 = this.$target;
                NavHostController remoteViewModel2 = this.$statsClient;
                AdManager.INSTANCE.showInterstitialAd(availableContext2, this.$launcher, new TvTypeSelectAction(remoteViewModel2, viewModel2, 1));
                break;
        }
    }
}
