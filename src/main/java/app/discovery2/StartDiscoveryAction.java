/*
 * Coroutine body that configures the shared DiscoveryManager and starts device discovery with
 * MainViewModel as its listener. It registers DLNA, webOS and DIAL services with the SSDP provider
 * and Fire TV with its own provider. It then turns pairing on, adds the view model as a listener
 * and starts the manager. invoke creates a fresh instance through create before running it.
 */
package app.discovery2;

import android.util.Log;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.FireTVService;
import com.connectsdk.service.WebOSTVService;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class StartDiscoveryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((StartDiscoveryAction) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartDiscoveryAction(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure the coroutine was resumed with, before the manager is touched.
        ResultKt.throwOnFailure($result);
        DiscoveryManager manager = DiscoveryManager.getInstance();
        manager.registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class);
        manager.registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class);
        manager.registerDeviceService(FireTVService.class, FireTVDiscoveryProvider.class);
        manager.registerDeviceService(DIALService.class, SSDPDiscoveryProvider.class);
        manager.setPairingLevel(DiscoveryManager.PairingLevel.ON);

        // The listener is added before start, so the view model is already attached when discovery
        // begins.
        manager.addListener(viewModel);
        try {
            manager.start();
            // Returns the int from Log.i as the coroutine result, so the caller gets no discovery
            // outcome from it.
            return Log.i("MainViewModel", "setupDiscoveryManager: start");
        } catch (Exception e) {
            // Errors from start are logged under a separate tag and then rethrown, so the
            // coroutine fails instead of returning.
            android.util.Log.e("DiscoveryManager", "Error starting discovery: " + e.getMessage());
            throw e;
        }
    }

    public StartDiscoveryAction(MainViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
}
