package app.remote.ui;

import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the given callback and navigates to a route chosen by kind.
 */
public final class LanguageAction implements Function0<Object> {
    public final NavHostController remoteViewModel;
    public final Function0<?> callback;
    public final int kind;
    public LanguageAction(int kind, Function0<?> actionCallback, NavHostController remoteViewModel) {
        this.kind = kind;
        this.callback = actionCallback;
        this.remoteViewModel = remoteViewModel;
    }
    @Override
    public Object invoke() {
        int kind = this.kind;
        NavHostController remoteViewModel = this.remoteViewModel;
        Function0<?> actionCallback = this.callback;
        // Kinds 0, 1 and 3 run the callback before navigating. Kind 2 navigates first, so the
        // callback sees the new route already requested.
        switch (kind) {
            case 0:
                actionCallback.invoke();
                remoteViewModel.navigate("language");
                return Unit.INSTANCE;
            case 1:
                actionCallback.invoke();
                remoteViewModel.navigate("howToUse/2131166729");
                return Unit.INSTANCE;
            case 2:
                remoteViewModel.navigate("howToUse/2131166728");
                actionCallback.invoke();
                return Unit.INSTANCE;
            default:
                actionCallback.invoke();
                remoteViewModel.navigate("howToUse/2131166727");
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always builds a kind 2 action.
     */
    public LanguageAction(NavHostController remoteViewModel, Function0<?> actionCallback) {
        this.kind = 2;
        this.remoteViewModel = remoteViewModel;
        this.callback = actionCallback;
    }
}
