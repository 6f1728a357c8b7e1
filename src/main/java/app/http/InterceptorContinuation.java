/*
 * Continuation frame for SuspendingRequest.invokeInterceptor that carries the owner, a label, a
 * pending request and a next owner. On resumption it stores the incoming value and re-enters
 * invokeInterceptor with null and this frame.
 */
package app.http;

import coroutine.BaseContinuation;

import network.NetworkException;
import app.network2.Request;

public final class InterceptorContinuation extends BaseContinuation {
    public int label;
    public SuspendingRequest nextOwner;
    public final SuspendingRequest owner;
    public Object result;
    public Request request;

    public InterceptorContinuation(SuspendingRequest suspendingRequest, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendingRequest;
    }

    @Override // coroutine.BaseContinuation
    public final Object invokeSuspend(Object obj) throws NetworkException {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets the sign bit and keeps the low bits, so label 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeInterceptor(null, this);
    }
}
