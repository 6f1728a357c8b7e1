/*
 * Stores a list, a boolean and a ComposeUnaryFunction callback so that RemoteScreens.showFolders
 * can be called later with only a composer. Each invoke passes the three stored values on
 * unchanged, returning UnitResult.INSTANCE.
 */
package app.remote.ui;

import K5.UnitResult;
import Y5.ComposeBinaryFunction;
import Y5.ComposeUnaryFunction;
import W.Composer;
import W.ComposeUtilsKt;

import java.util.List;

public final class ListStateLambda implements ComposeBinaryFunction {
    public final List items;
    public final boolean enabled;
    public final ComposeUnaryFunction callback;

    public ListStateLambda(List list, boolean enabled, ComposeUnaryFunction callback, int i) {
        this.items = list;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // These flags come from the constant 7, not from the second argument.
        int updatedFlags = ComposeUtilsKt.updateChangedFlags(7);
        RemoteScreens.showFolders(this.items, this.enabled, this.callback, composer, updatedFlags);
        return UnitResult.INSTANCE;
    }
}
