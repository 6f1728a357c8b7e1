package app.discovery2;

import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Listener attached to each service of a ready device. The pairingCallback gets false on a connection
 * and true when pairing is needed.
 */
public final class DeviceStateCallback implements DeviceService.DeviceServiceListener{
    public final ConnectableDevice device;
    public final MainViewModel viewModel;
    public final Function1 pairingCallback;

    @Override
    public void onConnectionSuccess(DeviceService deviceService) {
        Log.i("MainViewModel", "onConnectionSuccess: ");
        // When the pairingCallback runs, viewModel.connectedDevice still holds its old value.
        pairingCallback.invoke(false);
        viewModel.connectedDevice = device;
    }

    @Override
    public void onConnectionFailure(DeviceService deviceService, Error error) {
        Log.i("MainViewModel", "onConnectionFailure: ");
    }

    /**
     * Every pairing type counts as needing pairing here, unlike the device-level callback.
     */
    @Override
    public void onPairingRequired(DeviceService deviceService, DeviceService.PairingType pairingType, Object o) {
        Log.i("MainViewModel", "onPairingRequired: ");
        pairingCallback.invoke(true);
    }

    /**
     * The events below are only logged; they neither call the pairingCallback nor change
     * connectedDevice.
     */
    @Override
    public void onPairingSuccess(DeviceService deviceService) {
        Log.i("MainViewModel", "onPairingSuccess: ");
    }

    @Override
    public void onPairingFailed(DeviceService deviceService, Error error) {
        Log.i("MainViewModel", "onPairingFailed: ");
    }

    @Override
    public void onDisconnect(DeviceService deviceService, Error error) {
        Log.i("MainViewModel", "onDisconnect: ");
    }

    @Override
    public void onCapabilitiesUpdated(DeviceService deviceService, List<String> added, List<String> removed) {
        Log.i("MainViewModel", "onCapabilitiesUpdated: ");
    }

    @Override
    public void onConnectionRequired(DeviceService deviceService) {
        Log.i("MainViewModel", "onConnectionRequired: ");
    }

    public DeviceStateCallback(Function1 pairingCallback, MainViewModel viewModel, ConnectableDevice device) {
        this.pairingCallback = pairingCallback;
        this.viewModel = viewModel;
        this.device = device;
    }

}
