/*
 * Coroutine body that runs an optional no-argument callback once and completes with Unit. invoke
 * creates a copy bound to the supplied continuation and runs it straight away. Since the body
 * never suspends, the call finishes before invoke returns.
 */
package app.remote.connection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import support.Results;

public final class InvokeCallbackAction extends SuspendLambda implements Function2 {
    public final Function0 action;

    public InvokeCallbackAction(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InvokeCallbackAction(this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InvokeCallbackAction callbackAction = (InvokeCallbackAction) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        callbackAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result);
        Function0 action = this.action;
        // A null action makes the coroutine a no-op that still completes with Unit.
        if (action != null) {
            action.invoke();
        }

        return Unit.INSTANCE;
    }
}
