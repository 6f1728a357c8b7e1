/*
 * Coroutine body that runs a stored Callable once and returns its value as the coroutine result.
 * Any Throwable from call() is rethrown as is through sneakyThrow, checked exceptions included, so
 * the caller sees the original exception type and not a wrapper.
 */
package l2;

import K5.Unit;
import P5.Continuation;
import Q5.CoroutineSingletons;
import R5.SuspendLambda;
import Y5.Function2;
import a.ResultKt;

import java.util.concurrent.Callable;

public final class e_2 extends SuspendLambda implements Function2 {
    public final Callable c;

    public e_2(Callable callable, Continuation completion) {
        super(2, completion);
        this.c = callable;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new e_2(this.c, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((e_2) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // Nothing suspends here. The Callable runs on whatever thread the coroutine is
            // dispatched to, and its return value, which may be null, becomes the result.
            return this.c.call();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is only there so the method has a throw
            // on this path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Callable.call() without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable passes through unchanged.
        throw (T) thrown;
    }
}
