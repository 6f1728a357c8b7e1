package app.navigation;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * obj must be a non-null Boolean; anything else fails on the cast or unboxing.
 */
public final class ConnectionResultHandler implements Function1 {
    public final int variant;
    public final MutableIntState $trustHost;
    public final MutableState<Boolean> $startedLoad;
    public final CoroutineScope $playlistImpl;
    public final NavHostController $serviceProvider;

    public ConnectionResultHandler(MutableIntState trustHost, MutableState<Boolean> startedLoad, CoroutineScope scope, NavHostController controller, int variant) {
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
                    this.$trustHost.setIntValue(4);
                    this.$startedLoad.setValue(Boolean.TRUE);
                    break;
                }
            default:
                if (!monitoringState) {
                    HomeRouteContent.launchInitialLoad(this.$playlistImpl, this.$serviceProvider);
                    break;
                } else {
                    this.$trustHost.setIntValue(8);
                    this.$startedLoad.setValue(Boolean.TRUE);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
