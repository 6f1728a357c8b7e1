/*
 * Continuation frame for SuspendingRequest.sendWithRetry. On resumption it stores the incoming
 * value in result, sets the sign bit of label and re-enters sendWithRetry with itself.
 */
package app.http;

import coroutine.BaseContinuation;

public final class RetryContinuation extends BaseContinuation {
    public int label;
    public SuspendingRequest nextOwner;
    public final SuspendingRequest owner;
    public Object result;

    public RetryContinuation(SuspendingRequest suspendingRequest, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendingRequest;
    }

    @Override // coroutine.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendWithRetry(this);
    }
}
