/*
 * Holds the suspended state of MainViewModel.connectAndroidTv between resumptions. invokeSuspend
 * stores the incoming result, marks label, then re-enters connectAndroidTv with null arguments and
 * this object as its continuation.
 */
package app.discovery2;

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV;

import suspend.BaseContinuation;
import functions.ComposeUnaryFunction;

public final class ConnectTvContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public ComposeUnaryFunction outerContinuation;
    public Object savedArg;
    public AndroidTV tv;
    public ComposeUnaryFunction continuation;
    public final MainViewModel viewModel;


    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its low bits, which is the Kotlin coroutine
        // convention for marking a resumed call.
        this.label |= Integer.MIN_VALUE;
        return viewModel.connectAndroidTv(null, null, null, this);
    }

    public ConnectTvContinuation(MainViewModel viewModelObj, BaseContinuation continuation) {
        super(continuation);
        this.viewModel = viewModelObj;
    }
}
