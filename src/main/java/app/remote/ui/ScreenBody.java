package app.remote.ui;

import core.Unit;
import material.ButtonDefaults;
import material.NavTarget;
import material.PaddingValues;
import material.ScaffoldKt;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.MutableStateHolder;
import callbacks.ScopeLambda;
import functions.SuspendAction;
import navhost.RemoteViewModel;
import composables.ComposableLambdaFactory;
import scopes.AppCoroutineScope;
import theme.ColorTokens;

/**
 * Builds the screen scaffold: a title bar, a scope-driven slot and a top-bar content slot.
 */
public final class ScreenBody implements SuspendAction {
    public final MutableStateHolder titleState;
    public final AppCoroutineScope scope;
    public final NavTarget navTarget;
    public final boolean enabled;
    public final MutableStateHolder actionState;
    public final RemoteViewModel remoteViewModel;
    public ScreenBody(MutableStateHolder titleState, AppCoroutineScope appCoroutineScope, NavTarget navTarget, RemoteViewModel remoteViewModel, boolean enabled, MutableStateHolder actionState) {
        this.titleState = titleState;
        this.scope = appCoroutineScope;
        this.navTarget = navTarget;
        this.remoteViewModel = remoteViewModel;
        this.enabled = enabled;
        this.actionState = actionState;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The whole scaffold is skipped when the changed flags report nothing new and the composer
        // is skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            PaddingValues barColors = ButtonDefaults.contentPadding(ColorTokens.surface, composer);
            // The title slot is HowToUseBody kind 0, so titleState must hold a String. The three
            // slot lambdas are created through the composer with fixed keys, and each key must
            // stay unique within this call.
            ScaffoldKt.Scaffold(ComposableLambdaFactory.create(-669868420, new HowToUseBody(this.titleState, 0), composer), null, ComposableLambdaFactory.create(-1858660994, new ScopeLambda(3, this.scope, this.navTarget), composer), ComposableLambdaFactory.create(1570183335, new TopBarContent2(this.remoteViewModel, this.enabled, this.actionState), composer), 0.0f, null, barColors, composer, 3462, 178);
        }
        return Unit.INSTANCE;
    }
}
