package app.navigation;

import K5.Unit;
import P5.Continuation;
import Q5.CoroutineSingletons;
import R5.SuspendLambda;
import Y5.Function2;
import a.ResultKt;
import a2.D_2;

/**
 * Calls o() on the controller, then D_2.m with "smart_remote"; it never suspends and finishes in
 * one step.
 */
public final class SmartRemoteStartCoroutine extends SuspendLambda implements Function2 {
    public final D_2 $serviceProvider;

    public SmartRemoteStartCoroutine(D_2 controller, Continuation completion) {
        super(2, completion);
        this.$serviceProvider = controller;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SmartRemoteStartCoroutine(this.$serviceProvider, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SmartRemoteStartCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here before the controller is touched.
        ResultKt.throwOnFailure(obj);
        D_2 remoteViewModel = this.$serviceProvider;
        remoteViewModel.o();
        D_2.m(remoteViewModel, "smart_remote");
        return Unit.INSTANCE;
    }
}
