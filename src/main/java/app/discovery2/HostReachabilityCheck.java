package app.discovery2;

import intrinsics.CoroutineSuspended;
import lang.Unit;

import java.net.InetSocketAddress;
import java.net.Socket;

import continuation.Continuation2;
import suspend.SuspendLambda2;
import functions.SuspendAction;
import scope.CoroutineContextScope;
import results.ResultKt;

/**
 * Reports whether a TCP connection to host:port succeeds. It returns a Boolean and never suspends.
 */
public final class HostReachabilityCheck extends SuspendLambda2 implements SuspendAction {
    public final String $host;
    public final int $port;

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((HostReachabilityCheck) this.create((CoroutineContextScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new HostReachabilityCheck($host, $port, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSuspended suspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);

        String host = $host;
        int port = $port;
        boolean result = false;

        try {
            Socket sO = new Socket();
            // Blocks the running thread for up to 2000 ms. Resolving the host name in
            // InetSocketAddress happens before this and is not bound by that timeout.
            sO.connect(new InetSocketAddress(host, port), 2000);
            sO.close();
            result = true;
        } catch (Exception e){
            result = false;
        }

        return result;
    }

    public HostReachabilityCheck(String host, int port, Continuation2 completion) {
        super(2, completion);
        this.$host = host;
        this.$port = port;
    }
}
