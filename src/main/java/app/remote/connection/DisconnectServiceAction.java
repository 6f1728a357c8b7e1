/*
 * Coroutine body that ends a ConnectionService's remote session. When run, it queues an
 * ActionDispatcher wrapping a SwitchTask on the service's DeviceConnector, disconnects the current
 * device if there is one, and stops the service. It never suspends, so invoke runs it to
 * completion and returns Unit.
 */
package app.remote.connection;

import com.google.android.tv.support.remote.core.Device;
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService;

import app.ui2.DeviceConnector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.navigation.ActionDispatcher;

import support.Results;

import app.tasks.SwitchTask;

public final class DisconnectServiceAction extends SuspendLambda implements Function2 {
    public final ConnectionService service;

    public DisconnectServiceAction(ConnectionService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DisconnectServiceAction(this.service, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create builds a fresh copy bound to the given continuation; the scope argument is
        // ignored.
        DisconnectServiceAction action = (DisconnectServiceAction) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    // Queues a follow-up action, disconnects the current device and stops the service.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result);

        ConnectionService service;
        SwitchTask task = new SwitchTask(service = this.service, 12);
        ActionDispatcher dispatcher = new ActionDispatcher(6, service, task);
        DeviceConnector connector = service.deviceConnector;
        connector.pendingActions.add(dispatcher);
        // With no device there is nothing to disconnect, but the action is still queued and the
        // service still stopped.
        Device device = connector.deviceWrapper.getDevice();
        if (device != null) {
            device.disconnect();
        }

        service.stopSelf();
        return Unit.INSTANCE;
    }
}
