/*
 * Function0 that ConnectTvTypeRunnable hands to AdManager.showInterstitialAd. When invoked, it
 * moves the NavHostController to the smart remote route and then records the chosen TvType on the
 * MainViewModel, with false as the second argument.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavHostController;
import app.discovery2.MainViewModel;
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType;

/**
 * Built per use with a fixed variant, so one instance always selects the same TvType.
 */
public final class TvTypeSelectAction implements Function0 {
    public final int variant;
    public final NavHostController navController;
    public final MainViewModel viewModel;

    public TvTypeSelectAction(NavHostController navController, MainViewModel viewModel, int variant) {
        super();
        this.variant = variant;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Variant 0 selects FIRETV; any other value, not only 1, selects ANDROID. Both pop the
        // back stack and navigate to "smart_remote" before setDeviceType.
        switch (this.variant) {
            case 0:
                navController.popBackStack();
                navController.navigate("smart_remote");
                this.viewModel.setDeviceType(TvType.FIRETV, false);
                // Returns Unit because Function0 must return a value.
                return Unit.INSTANCE;
            default:
                navController.popBackStack();
                navController.navigate("smart_remote");
                this.viewModel.setDeviceType(TvType.ANDROID, false);
                return Unit.INSTANCE;
        }
    }
}
