package app.navigation;

import K5.Unit;
import Y5.Function0;
import a2.D_2;
import app.discovery2.MainViewModel;
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType;

public final class TvTypeSelectAction implements Function0 {
    public final int variant;
    public final D_2 $statsClient;
    public final MainViewModel $serviceProvider;

    public TvTypeSelectAction(D_2 controller, MainViewModel viewModel, int variant) {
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
                D_2 controller = this.$statsClient;
                controller.o();
                D_2.m(controller, "smart_remote");
                this.$serviceProvider.setDeviceType(TvType.FIRETV, false);
                return Unit.INSTANCE;
            default:
                D_2 controller2 = this.$statsClient;
                controller2.o();
                D_2.m(controller2, "smart_remote");
                this.$serviceProvider.setDeviceType(TvType.ANDROID, false);
                return Unit.INSTANCE;
        }
    }
}
