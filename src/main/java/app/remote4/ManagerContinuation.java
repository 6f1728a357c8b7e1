/*
 * Coroutine continuation for RemoteManager.execute. invokeSuspend stores the result, sets the top
 * bit of label, and then re-enters execute with itself as the saved state.
 */
package app.remote4;

import app.coroutines.BaseContinuation;

public final class ManagerContinuation extends BaseContinuation {
    public final RemoteManager this$0;
    public Object result;
    public int label;

    public ManagerContinuation(RemoteManager manager, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
