/*
 * Composable body that forwards a captured view model, an enabled flag and the device view model
 * to RemoteScreens.remoteControls. It also replays the changed and default bit sets captured at
 * construction.
 */
package app.remote.ui;

import core.Unit;
import runtime.Composer;
import runtime.ComposeUtilsKt;
import functions.SuspendAction;
import navhost.RemoteViewModel;
import app.intro.RemoteScreens;
import app.holder.RokuViewModel;

public final class ToggleBody implements SuspendAction {
    public final boolean enabled;
    public final RokuViewModel rokuViewModel;
    public final int changed;
    public final int defaults;
    public final RemoteViewModel remoteViewModel;
    public ToggleBody(RemoteViewModel remoteViewModel, boolean enabled, RokuViewModel rokuViewModel, int changed, int defaults) {
        this.remoteViewModel = remoteViewModel;
        this.enabled = enabled;
        this.rokuViewModel = rokuViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        boolean enabled = this.enabled;
        RokuViewModel rokuViewModel = this.rokuViewModel;
        // The stored changed bits are OR'd with 1 before updateChangedFlags, so the force bit is
        // always set; a stored value of 4 becomes 5. The defaults pass through unchanged.
        RemoteScreens.remoteControls(this.remoteViewModel, enabled, rokuViewModel, composer, ComposeUtilsKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
