/*
 * Shows an interstitial ad through AdManager and passes it a TvTypeSelectAction as the follow-up.
 * The variant field chooses the follow-up: variant 0 passes TvTypeSelectAction variant 0, and any
 * other value passes variant 1.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import app.ads.AdManager;
import app.discovery2.MainViewModel;

import android.content.Context;

public final class ConnectTvTypeRunnable implements Runnable {
    public final int variant;
    public final Context context;
    /**
     * adLoading goes to showInterstitialAd unchanged; this class never reads or writes it.
     */
    public final MutableState<Boolean> adLoading;
    public final NavHostController navController;
    public final MainViewModel viewModel;

    public ConnectTvTypeRunnable(Context context, MutableState<Boolean> adLoading, NavHostController navController, MainViewModel viewModel, int variant) {
        super();
        this.variant = variant;
        this.context = context;
        this.adLoading = adLoading;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is handled apart, so a variant of 5 behaves like 1 and leads to
        // TvTypeSelectAction variant 1.
        switch (this.variant) {
            case 0:
                AdManager.INSTANCE.showInterstitialAd(this.context, this.adLoading, new TvTypeSelectAction(this.navController, this.viewModel, 0));
                break;
            default:
                AdManager.INSTANCE.showInterstitialAd(this.context, this.adLoading, new TvTypeSelectAction(this.navController, this.viewModel, 1));
                break;
        }
    }
}
