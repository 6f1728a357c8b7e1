/*
 * Click handler that runs a callback and navigates. Kind 0 goes to the "language" route, and kinds
 * 1 to 3 go to a how-to-use route carrying a drawable resource id as its argument.
 */
package app.remote.ui;

import androidx.navigation.NavHostController;
import com.aldenex.tv.remote.smart.tv.remotecontrol.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LanguageAction implements Function0<Object> {
    public final NavHostController navController;
    public final Function0<?> callback;
    public final int kind;
    public LanguageAction(int kind, Function0<?> actionCallback, NavHostController navController) {
        this.kind = kind;
        this.callback = actionCallback;
        this.navController = navController;
    }
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke();
                navController.navigate("language");
                return Unit.INSTANCE;
            case 1:
                callback.invoke();
                // The route is built by appending the integer id, so a drawable id of N gives the
                // route "howToUse/N".
                navController.navigate("howToUse/" + R.drawable.how_to_connect_tv);
                return Unit.INSTANCE;
            case 2:
                // Only this kind navigates before running the callback; the other kinds run the
                // callback first.
                navController.navigate("howToUse/" + R.drawable.how_to_connect_ir);
                callback.invoke();
                return Unit.INSTANCE;
            default:
                callback.invoke();
                navController.navigate("howToUse/" + R.drawable.how_to_cast);
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut constructor that fixes kind to 2, so invoke navigates first and then runs the
     * callback.
     */
    public LanguageAction(NavHostController navController, Function0<?> actionCallback) {
        this.kind = 2;
        this.navController = navController;
        this.callback = actionCallback;
    }
}
