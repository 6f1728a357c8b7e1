/*
 * Coroutine body that queues a disconnect action on the connection service's DeviceConnector and
 * then disconnects the current device. It reaches the service through the view model's
 * serviceProvider getter, and it does nothing when that getter is null. The ActionDispatcher is
 * added to pendingActions before Device.disconnect() is called, so it is already queued whatever
 * the disconnect sets off. The body never suspends and finishes with Unit in one step.
 */
package app.navigation;

import K5.Unit;
import P5.Continuation;
import Q5.CoroutineSingletons;
import R5.SuspendLambda;
import Y5.Function2;
import a.ResultKt;
import app.callbacks.ResultCallback;
import app.devices.RemoteViewModel;
import app.ui2.DeviceConnector;
import com.google.android.tv.support.remote.core.Device;
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService;

public final class DisconnectDeviceCoroutine extends SuspendLambda implements Function2 {
    public final RemoteViewModel $serviceProvider;

    public DisconnectDeviceCoroutine(RemoteViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.$serviceProvider = viewModel;
    }

    /**
     * Each launch gets a fresh instance bound to the same view model; the scope argument is
     * ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DisconnectDeviceCoroutine(this.$serviceProvider, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DisconnectDeviceCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure that was handed in on resume; on a normal start obj is Unit.
        ResultKt.throwOnFailure(obj);
        ResultCallback disconnectCallback = new ResultCallback(7);
        ConnectionServiceGetter connectionServiceGetter = this.$serviceProvider.serviceProvider;
        if (connectionServiceGetter != null) {
            ConnectionService connectionService = (ConnectionService) connectionServiceGetter.invoke();
            ActionDispatcher cmd = new ActionDispatcher(6, connectionService, disconnectCallback);
            DeviceConnector deviceConnector = connectionService.connector;
            deviceConnector.pendingActions.add(cmd);
            Device actualDevice = deviceConnector.deviceWrapper.getDevice();
            // If getDevice() returns null, the action stays queued and no disconnect call is made.
            if (actualDevice != null) {
                actualDevice.disconnect();
            }
        }
        return Unit.INSTANCE;
    }
}
