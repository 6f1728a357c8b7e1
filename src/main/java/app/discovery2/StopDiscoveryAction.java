package app.discovery2;

import android.util.Log;

import com.connectsdk.discovery.DiscoveryManager;

import intrinsics.CoroutineSuspended;
import lang.Unit;

import continuation.Continuation2;
import suspend.SuspendLambda2;
import functions.SuspendAction;
import scope.CoroutineContextScope;
import results.ResultKt;

/**
 * Stops discovery and tears down the shared DiscoveryManager.
 */
public final class StopDiscoveryAction extends SuspendLambda2 implements SuspendAction {
      @Override
      public Object invoke(Object scope, Object continuation) {
          return ((StopDiscoveryAction) this.create((CoroutineContextScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
      }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new StopDiscoveryAction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSuspended suspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        DiscoveryManager dM = DiscoveryManager.getInstance();
        if (dM != null) {
            dM.stop();
            // Destroying after stop throws the singleton away, so a later start does not keep the
            // registrations or listener made by StartDiscoveryAction.
            DiscoveryManager.destroy();
            // Both branches return the int from the Log call as the lambda's result.
            return Log.i("MainViewModel", "Discovery Manager stopped successfully");
        } else {
            return Log.w("MainViewModel", "Discovery Manager is not initialized");
        }

    }

          public StopDiscoveryAction(int arity, Continuation2 responseContinuation) {
            super(arity, responseContinuation);
          }
}
