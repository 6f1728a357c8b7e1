/*
 * Captures a ModifierChain, a list, three booleans and a flag mask. On each invoke it forwards
 * them with the composer to RemoteScreens.showImages and returns UnitResult.INSTANCE.
 */
package app.remote.ui;

import K5.UnitResult;
import Y5.ComposeBinaryFunction;
import app.context.ModifierChain;
import W.Composer;
import W.ComposeUtilsKt;

import java.util.List;

public final class ParamContentLambda implements ComposeBinaryFunction {

    public final ModifierChain state;

    public final List types;

    public final boolean isConnected;

    public final boolean isNavigation;

    public final boolean isKeyboard;

    /**
     * Kept from construction and used only to build the flags passed on each invoke.
     */
    public final int mask;

    public ParamContentLambda(ModifierChain state, List types, boolean isConnected, boolean isNavigation, boolean isKeyboard, int mask) {

        this.state = state;
        this.types = types;
        this.isConnected = isConnected;
        this.isNavigation = isNavigation;
        this.isKeyboard = isKeyboard;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // Forces the lowest bit on before updateChangedFlags: a mask of 6 becomes 7, and a mask of
        // 7 stays 7.
        int updatedFlags = ComposeUtilsKt.updateChangedFlags(mask | 1);
        boolean isNavigation = this.isNavigation;
        boolean isKeyboard = this.isKeyboard;
        RemoteScreens.showImages(this.state, types, isConnected, isNavigation, isKeyboard, composer, updatedFlags);
        return UnitResult.INSTANCE;
    }
}
