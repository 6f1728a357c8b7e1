/*
 * Coroutine body built from a NavHostController. invoke makes a fresh copy through create and runs
 * invokeSuspend with Unit, so each launch starts from a new state object.
 */
package app.navigation;

import androidx.navigation.NavHostController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Pops the back stack, then navigates to "smart_remote"; it never suspends and finishes in one
 * step.
 */
public final class SmartRemoteStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavHostController navController;

    public SmartRemoteStartCoroutine(NavHostController navController, Continuation completion) {
        super(2, completion);
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // create ignores the scope value and copies only navController.
        return new SmartRemoteStartCoroutine(this.navController, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SmartRemoteStartCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if a failure result was handed in; on a normal start obj is Unit.
        ResultKt.throwOnFailure(obj);
        // Popping first means the smart remote screen takes the place of the current top entry
        // instead of being stacked on it. The boolean from popBackStack is ignored, so navigation
        // happens even when nothing was popped.
        navController.popBackStack();
        navController.navigate("smart_remote");
        return Unit.INSTANCE;
    }
}
