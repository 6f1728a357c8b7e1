/*
 * Coroutine body that stops discovery and tears down the shared DiscoveryManager, logging whether
 * a manager was there to stop. create builds a fresh instance with arity 2, and invoke runs it.
 */
package app.discovery2;

import android.util.Log;

import com.connectsdk.discovery.DiscoveryManager;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class StopDiscoveryAction extends SuspendLambda implements Function2<Object, Object, Object> {
      @Override
      public Object invoke(Object scope, Object continuation) {
          return ((StopDiscoveryAction) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
      }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StopDiscoveryAction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        DiscoveryManager manager = DiscoveryManager.getInstance();
        // If getInstance yields null, nothing is stopped or destroyed and only a warning is
        // logged.
        if (manager != null) {
            // stop is called on the instance before the static destroy releases the shared
            // manager.
            manager.stop();
            DiscoveryManager.destroy();
            // Both branches return the int from Log as the coroutine result.
            return Log.i("MainViewModel", "Discovery Manager stopped successfully");
        } else {
            return Log.w("MainViewModel", "Discovery Manager is not initialized");
        }

    }

          public StopDiscoveryAction(int arity, Continuation completion) {
            super(arity, completion);
          }
}
