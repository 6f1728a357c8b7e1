/*
 * Composable body that forwards its captured view model, item list and two option flags to
 * HomeScreens.MainContent.
 */
package app.remote.ui;

import core.Unit;
import runtime.Composer;
import runtime.ComposeUtilsKt;
import functions.SuspendAction;
import navhost.RemoteViewModel;

import java.util.ArrayList;

public final class ListBody implements SuspendAction {
    public final ArrayList items;
    public final boolean firstOption;
    public final boolean secondOption;
    public final RemoteViewModel remoteViewModel;
    public ListBody(RemoteViewModel remoteViewModel, ArrayList items, boolean firstOption, boolean secondOption, int flags) {
        this.remoteViewModel = remoteViewModel;
        this.items = items;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        HomeScreens.MainContent(this.remoteViewModel, this.items, this.firstOption, this.secondOption, composer, ComposeUtilsKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
