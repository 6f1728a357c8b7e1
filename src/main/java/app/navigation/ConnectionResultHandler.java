package app.navigation;

import K5.Unit;
import W.X_2;
import W.b0_2;
import Y5.Function1;
import a2.D_2;
import p6.e_2;

/**
 * obj must be a non-null Boolean; anything else fails on the cast or unboxing.
 */
public final class ConnectionResultHandler implements Function1 {
    public final int variant;
    public final b0_2 $trustHost;
    public final X_2 $startedLoad;
    public final e_2 $playlistImpl;
    public final D_2 $serviceProvider;

    public ConnectionResultHandler(b0_2 trustHost, X_2 startedLoad, e_2 scope, D_2 controller, int variant) {
        super();
        this.variant = variant;
        this.$trustHost = trustHost;
        this.$startedLoad = startedLoad;
        this.$playlistImpl = scope;
        this.$serviceProvider = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean monitoringState = ((Boolean) obj).booleanValue();
        // The variants differ only in the value passed to j: 4 for variant 0, 8 otherwise.
        switch (this.variant) {
            case 0:
                // false starts the initial load; true calls j and sets $startedLoad to TRUE
                // instead.
                if (!monitoringState) {
                    HomeRouteContent.launchInitialLoad(this.$playlistImpl, this.$serviceProvider);
                    break;
                } else {
                    this.$trustHost.j(4);
                    this.$startedLoad.setValue(Boolean.TRUE);
                    break;
                }
            default:
                if (!monitoringState) {
                    HomeRouteContent.launchInitialLoad(this.$playlistImpl, this.$serviceProvider);
                    break;
                } else {
                    this.$trustHost.j(8);
                    this.$startedLoad.setValue(Boolean.TRUE);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
