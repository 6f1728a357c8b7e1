/*
 * Receives the bound ConnectionService, stores it in the holder shared with
 * ConnectionServiceGetter, and wires RemoteViewModel to it. The steps run in a fixed order.
 * serviceProvider is set before the first refresh. CONNECTED is copied from the device wrapper,
 * then the view model refreshes again. Finally the last-connection restore is launched in
 * viewModelScope and listening starts.
 */
package app.navigation

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.remote.connection.ServiceBinder
import com.google.android.tv.support.remote.core.Device
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import app.devices.ConnectionStatus
import app.devices.LastConnectionRestorer
import app.devices.RemoteViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class RemoteServiceConnection(
    val serviceHolder: Ref.ObjectRef<ConnectionService?>,
    val viewModel: RemoteViewModel,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // A binder of any other type is ignored: nothing is stored and the view model is left
        // untouched.
        val serviceBinder = binder as? ServiceBinder
        Log.i("P4Devices", "launch effect before")
        if (serviceBinder != null) {
            serviceHolder.element = serviceBinder.service
            Log.i("P4Devices", "launch effect after")
            val getter = ConnectionServiceGetter(serviceHolder)
            viewModel.serviceProvider = getter
            viewModel.refresh()
            val device: Device? = (getter.invoke() as ConnectionService).connectionManager.deviceWrapper.device
            // Only a connected device changes the state; otherwise the existing status value is
            // kept.
            if (device != null && device.isConnected) {
                viewModel.state.value = ConnectionStatus.CONNECTED
            }
            viewModel.refresh()
            viewModel.viewModelScope.launch(block = LastConnectionRestorer(viewModel))
            viewModel.startListening()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {}
}
