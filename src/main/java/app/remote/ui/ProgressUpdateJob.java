/*
 * One-shot coroutine-style job that sets the captured W.a0_2 through j(1.0F). create binds a new
 * instance to the given continuation, and invoke runs create and then invokeSuspend, which
 * finishes without suspending.
 */
package app.remote.ui;

public final class ProgressUpdateJob extends R5.i_2 implements Y5.e_2 {
    public final W.a0_2 $progress;

    public ProgressUpdateJob(W.a0_2 progress, P5.c_2 continuation) {
        super(2, continuation);
        this.$progress = progress;
    }

    @Override
    public final P5.c_2 create(Object value, P5.c_2 continuation) {
        return new ProgressUpdateJob(this.$progress, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ProgressUpdateJob progressUpdateJob = (ProgressUpdateJob) create((k6.x_2) p1, (P5.c_2) p2);
        K5.B_2 unit = K5.B_2.a;
        progressUpdateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Q5.a_2 coroutine_suspended = Q5.a_2.COROUTINE_SUSPENDED;
        a.a_2.F($result);
        W.a0_2 floatState = this.$progress;
        // The value written is always exactly 1.0F. Nothing here reads the earlier value or moves
        // it step by step.
        floatState.j(1.0F);
        return K5.B_2.a;
    }
}
