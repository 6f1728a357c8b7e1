package app.remote.ui;

import core.Unit;
import functions.ActionCallback;
import navhost.RemoteViewModel;

/**
 * Runs the given callback and navigates to a route chosen by kind.
 */
public final class LanguageAction implements ActionCallback {
    public final RemoteViewModel remoteViewModel;
    public final ActionCallback callback;
    public final int kind;
    public LanguageAction(int kind, ActionCallback actionCallback, RemoteViewModel remoteViewModel) {
        this.kind = kind;
        this.callback = actionCallback;
        this.remoteViewModel = remoteViewModel;
    }
    @Override
    public Object invoke() {
        int kind = this.kind;
        RemoteViewModel remoteViewModel = this.remoteViewModel;
        ActionCallback actionCallback = this.callback;
        // Kinds 0, 1 and 3 run the callback before navigating. Kind 2 navigates first, so the
        // callback sees the new route already requested.
        switch (kind) {
            case 0:
                actionCallback.invoke();
                RemoteViewModel.navigateTo(remoteViewModel, "language");
                return Unit.INSTANCE;
            case 1:
                actionCallback.invoke();
                RemoteViewModel.navigateTo(remoteViewModel, "howToUse/2131166729");
                return Unit.INSTANCE;
            case 2:
                RemoteViewModel.navigateTo(remoteViewModel, "howToUse/2131166728");
                actionCallback.invoke();
                return Unit.INSTANCE;
            default:
                actionCallback.invoke();
                RemoteViewModel.navigateTo(remoteViewModel, "howToUse/2131166727");
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always builds a kind 2 action.
     */
    public LanguageAction(RemoteViewModel remoteViewModel, ActionCallback actionCallback) {
        this.kind = 2;
        this.remoteViewModel = remoteViewModel;
        this.callback = actionCallback;
    }
}
