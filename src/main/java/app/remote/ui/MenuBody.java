/*
 * Composable body that forwards its captured view model, menu state, device source, two handlers
 * and action callback to RemoteScreens.DeviceScreen. This lets the whole device screen be passed
 * around as a single content lambda.
 */
package app.remote.ui;

import core.Unit;
import runtime.Composer;
import runtime.ComposeUtilsKt;
import functions.ActionCallback;
import functions.ComposeUnaryFunction;
import functions.SuspendAction;
import navhost.RemoteViewModel;
import sources.DeviceSource;
import menus.MenuState;

public final class MenuBody implements SuspendAction {
    public final DeviceSource deviceSource;
    public final ComposeUnaryFunction firstHandler;
    public final ComposeUnaryFunction secondHandler;
    public final ActionCallback action;
    public final MenuState menuState;
    public final RemoteViewModel remoteViewModel;
    public MenuBody(RemoteViewModel remoteViewModel, MenuState menuState, DeviceSource deviceSource, ComposeUnaryFunction firstHandler, ComposeUnaryFunction secondHandler, ActionCallback actionCallback, int flags) {
        this.remoteViewModel = remoteViewModel;
        this.menuState = menuState;
        this.deviceSource = deviceSource;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.action = actionCallback;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        RemoteScreens.DeviceScreen(this.remoteViewModel, this.menuState, this.deviceSource, this.firstHandler, this.secondHandler, this.action, composer, ComposeUtilsKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
