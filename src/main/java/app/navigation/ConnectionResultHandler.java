/*
 * Function1 callback that takes a Boolean argument and either opens the smart remote or asks for a
 * PIN. For false it calls HomeRouteContent.openSmartRemote with the stored scope and
 * navController. For true it writes the PIN length into pinLength and then raises pinDialog, so UI
 * that observes pinDialog finds the new length already in place. Both are Compose states shared
 * with the code that built the handler.
 */
package app.navigation;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ConnectionResultHandler implements Function1 {
    public final int variant;
    public final MutableIntState pinLength;
    public final MutableState<Boolean> pinDialog;
    public final CoroutineScope scope;
    public final NavHostController navController;

    public ConnectionResultHandler(MutableIntState pinLength, MutableState<Boolean> pinDialog, CoroutineScope scope, NavHostController navController, int variant) {
        super();
        this.variant = variant;
        this.pinLength = pinLength;
        this.pinDialog = pinDialog;
        this.scope = scope;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-Boolean argument, and unboxing a null
        // argument throws NullPointerException.
        boolean pinRequested = ((Boolean) obj).booleanValue();
        // The variants differ only in the PIN length they set: 4 for variant 0, 8 otherwise.
        switch (this.variant) {
            case 0:
                // false opens the smart remote; true sets pinLength and sets pinDialog to TRUE
                // instead.
                if (!pinRequested) {
                    HomeRouteContent.openSmartRemote(this.scope, this.navController);
                    break;
                } else {
                    // pinLength is written before pinDialog, so the length is already set when the
                    // dialog flag turns true.
                    this.pinLength.setIntValue(4);
                    this.pinDialog.setValue(Boolean.TRUE);
                    break;
                }
            default:
                if (!pinRequested) {
                    HomeRouteContent.openSmartRemote(this.scope, this.navController);
                    break;
                } else {
                    this.pinLength.setIntValue(8);
                    this.pinDialog.setValue(Boolean.TRUE);
                    break;
                }
        }
        // The method always returns Unit because Function1 needs a value; callers get no result
        // from it.
        return Unit.INSTANCE;
    }
}
