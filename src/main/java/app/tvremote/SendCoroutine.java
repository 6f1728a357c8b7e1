package app.tvremote;

import kotlin.coroutines.Continuation;

import control.Controller;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class SendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Controller controller;
    public final String key;

    public SendCoroutine(Controller controller, String key, Continuation continuation) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.controller = controller;
        this.key = key;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new SendCoroutine(this.controller, this.key, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance from the same controller and key. It runs the body
        // at once and always returns Unit, whatever the body yields.
        SendCoroutine sendCoroutine = (SendCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        sendCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, so send is skipped.
        ResultKt.throwOnFailure(result);
        this.controller.send(this.key);
        return Unit.INSTANCE;
    }
}
