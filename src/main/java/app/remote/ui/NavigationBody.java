/*
 * Composable body that draws one of two device screens from the same two view models: kind 0 shows
 * the scaffold, and any other kind shows the lock overlay.
 */
package app.remote.ui;

import core.Unit;
import runtime.Composer;
import runtime.ComposeUtilsKt;
import functions.SuspendAction;
import navhost.RemoteViewModel;
import app.intro.RemoteScreens;
import app.holder.RokuViewModel;

public final class NavigationBody implements SuspendAction {
    public final RokuViewModel rokuViewModel;
    public final RemoteViewModel remoteViewModel;
    /**
     * Chosen once at construction. Only 0 is told apart; every other value selects the overlay.
     */
    public final int kind;
    public NavigationBody(RemoteViewModel remoteViewModel, RokuViewModel rokuViewModel, int flags, int kind) {
        this.kind = kind;
        this.remoteViewModel = remoteViewModel;
        this.rokuViewModel = rokuViewModel;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                RemoteScreens.showScaffold(this.remoteViewModel, this.rokuViewModel, composer, ComposeUtilsKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                RemoteScreens.showLockOverlay(this.remoteViewModel, this.rokuViewModel, composer, ComposeUtilsKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
