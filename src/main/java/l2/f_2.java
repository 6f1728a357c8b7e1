/*
 * Coroutine body that runs the RemoteQuery's call() and reports the outcome to the stored g_2
 * through resumeWith, not as its own result. A normal value is passed on directly, while a
 * Throwable is wrapped with ResultKt.createFailure. The body itself finishes with Unit either way.
 */
package l2;

import K5.Unit;
import P5.Continuation;
import Q5.CoroutineSingletons;
import R5.SuspendLambda;
import Y5.Function2;
import a.ResultKt;
import app.data.RemoteQuery;
import k6.g_2;

public final class f_2 extends SuspendLambda implements Function2 {
    public final RemoteQuery c;
    public final g_2 d;

    public f_2(RemoteQuery query, g_2 continuation, Continuation completion) {
        super(2, completion);
        this.c = query;
        this.d = continuation;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new f_2(this.c, this.d, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((f_2) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g_2 $this$batchInsert = this.d;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in on resume before the query runs.
        ResultKt.throwOnFailure(obj);
        try {
            Object object = this.c.call();
            $this$batchInsert.resumeWith(object);
        } catch (Throwable it) {
            // The failure goes to d as a result value instead of escaping, so this body still
            // completes normally.
            $this$batchInsert.resumeWith(ResultKt.createFailure(it));
        }
        return Unit.INSTANCE;
    }
}
