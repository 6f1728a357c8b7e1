/*
 * Continuation frame for SuspendingRequest.sendRequest. On resumption it records the incoming
 * value, sets the sign bit of label (label 2 becomes -2147483646) and re-enters sendRequest with
 * this frame.
 */
package app.http;

import coroutine.BaseContinuation;

import network.NetworkException;

public final class SendRequestContinuation extends BaseContinuation {
    public int label;
    public final SuspendingRequest owner;
    public Object result;

    public SendRequestContinuation(SuspendingRequest suspendingRequest, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendingRequest;
    }

    @Override // coroutine.BaseContinuation
    public final Object invokeSuspend(Object obj) throws NetworkException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendRequest(this);
    }
}
