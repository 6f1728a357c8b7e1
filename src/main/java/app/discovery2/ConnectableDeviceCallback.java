/*
 * Reacts to the connection events of one device for MainViewModel. When the device becomes ready,
 * it reports false to the pairing callback and stores the device in viewModel.connectedDevice. It
 * then asks the launcher for the app list through AppListCallback and puts a DeviceStateCallback
 * on each of the device's services. A PIN-code pairing request reports true to the same callback.
 * Other pairing types, disconnects and failures are only logged, and capability updates are
 * ignored.
 */
package app.discovery2;

import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ConnectableDeviceCallback implements ConnectableDeviceListener {
    public final MainViewModel viewModel;
    /**
     * Called with a Boolean: true when a PIN code is required, and false once the device is ready.
     */
    public final Function1 pairingCallback;

    @Override
    public void onDeviceReady(ConnectableDevice connectableDevice) {
        Log.i("MainViewModel", "onDeviceReady: ");
        // False is reported before connectedDevice is updated, so code run by the callback still
        // sees the previous device.
        pairingCallback.invoke(false);
        viewModel.connectedDevice = connectableDevice;
        // A null device sets connectedDevice to null and skips both the app list request and the
        // service listeners.
        if (connectableDevice != null) {
            Launcher launcher = connectableDevice.getLauncher();
            if (launcher != null) {
                // A device without a Launcher never has its app list requested here, so setApps is
                // not reached for it.
                launcher.getAppList(new AppListCallback(viewModel));
            }
        }

        // Each service gets its own DeviceStateCallback that shares the same pairingCallback, so that
        // pairingCallback can be called once per service. Any listener already set on a service is
        // replaced.
        Collection<DeviceService> services = connectableDevice != null ? connectableDevice.getServices() : null;
        if (services != null) {
            for (DeviceService service : services) {
                service.setListener(new DeviceStateCallback(pairingCallback, viewModel, connectableDevice));
            }
        }
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
        Log.d("TVConnection", "Device Disconnected");
    }

    @Override
    public void onPairingRequired(ConnectableDevice connectableDevice, DeviceService deviceService,
                                  DeviceService.PairingType pairingType) {
        // Only PIN_CODE passes true to the pairingCallback; FIRST_SCREEN and other types are just
        // logged.
        if (pairingType == DeviceService.PairingType.PIN_CODE) {
            Log.d("TVPairing", "Pairing required. Type: PIN Code");
            pairingCallback.invoke(true);
        } else if (pairingType == DeviceService.PairingType.FIRST_SCREEN) {
            Log.d("TVPairing", "Pairing required. Type: First Screen");
        } else {
            // Any other type, including a null pairingType, is logged by its name or as null.
            Log.d("TVPairing", "Pairing required. Type: " + (pairingType != null ? pairingType.name() : null));
        }
    }

    @Override
    public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError error) {
        Log.e("TVConnection", "Connection Failed: " + (error != null ? error.getMessage() : null));
    }

    @Override
    public void onCapabilityUpdated(ConnectableDevice connectableDevice, List<String> added,
                                    List<String> removed) {
    }

    public ConnectableDeviceCallback(Function1 pairingCallback, MainViewModel viewModel) {
        this.pairingCallback = pairingCallback;
        this.viewModel = viewModel;
    }
}
