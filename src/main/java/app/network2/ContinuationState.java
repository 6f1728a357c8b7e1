/*
 * Holds the suspended state of Extensions.load: the resume result, the label and a DataSource kept
 * across suspension. invokeSuspend stores the result, sets the top bit of label and calls load
 * again with this object as its continuation.
 */
package app.network2;

import data.DataSource;

import helpers.Extensions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int label;
    public DataSource source;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) throws RequestError {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Extensions.load(null, null, this);
    }
}
