/*
 * Coroutine body that checks whether a TCP connection to $host:$port can be opened, returning a
 * boxed Boolean. invoke builds a fresh copy through create and runs it at once. The result is true
 * only if connect succeeds within the timeout and close completes without throwing.
 */
package app.discovery2;

import kotlin.Unit;

import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class HostReachabilityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $host;
    public final int $port;

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((HostReachabilityCheck) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HostReachabilityCheck($host, $port, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before any socket is opened.
        ResultKt.throwOnFailure($result);

        String host = $host;
        int port = $port;
        boolean result = false;

        try {
            Socket socket = new Socket();
            // Blocking connect with a 2000 ms timeout; any exception, such as an unknown host, a
            // refusal or a timeout, yields false.
            socket.connect(new InetSocketAddress(host, port), 2000);
            socket.close();
            result = true;
        } catch (Exception e){
            result = false;
        }

        return result;
    }

    public HostReachabilityCheck(String host, int port, Continuation completion) {
        super(2, completion);
        this.$host = host;
        this.$port = port;
    }
}
