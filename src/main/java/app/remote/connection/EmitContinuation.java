/*
 * Holds the suspended state of ValueCollector.emit. It keeps the resume result and label; on
 * resumption it sets the top bit of label and calls emit again with a null value and this
 * continuation.
 */
package app.remote.connection;

import flow.ValueCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final ValueCollector flow;

    public EmitContinuation(ValueCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return flow.emit(null, this);
    }
}
