package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavHostController;
import app.discovery2.MainViewModel;
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType;

public final class TvTypeSelectAction implements Function0 {
    public final int variant;
    public final NavHostController $statsClient;
    public final MainViewModel $serviceProvider;

    public TvTypeSelectAction(NavHostController controller, MainViewModel viewModel, int variant) {
        super();
        this.variant = variant;
        this.$statsClient = controller;
        this.$serviceProvider = viewModel;
    }

    @Override
    public final Object invoke() {
        // Variant 0 selects FIRETV; any other value, not only 1, selects ANDROID. Both call o()
        // and m with "smart_remote" before setDeviceType.
        switch (this.variant) {
            case 0:
                NavHostController controller = this.$statsClient;
                controller.popBackStack();
                controller.navigate("smart_remote");
                this.$serviceProvider.setDeviceType(TvType.FIRETV, false);
                return Unit.INSTANCE;
            default:
                NavHostController controller2 = this.$statsClient;
                controller2.popBackStack();
                controller2.navigate("smart_remote");
                this.$serviceProvider.setDeviceType(TvType.ANDROID, false);
                return Unit.INSTANCE;
        }
    }
}
