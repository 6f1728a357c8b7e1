/*
 * Turns Discoverer callbacks into view model changes: found devices go to handleDeviceFound in a
 * view-model coroutine, lost devices leave the shared devices list, and a failed start marks the
 * state FAILED.
 */
package app.devices

import androidx.lifecycle.viewModelScope
import com.google.android.tv.support.remote.discovery.DeviceInfo
import com.google.android.tv.support.remote.discovery.Discoverer
import kotlinx.coroutines.launch

class DiscoveryListener(val viewModel: RemoteViewModel) : Discoverer.DiscoveryListener() {
    override fun onDeviceFound(deviceInfo: DeviceInfo) {
        // The coroutine belongs to viewModelScope, so devices found after the view model is
        // cleared are not handled.
        viewModel.viewModelScope.launch {
            handleDeviceFound(
                deviceInfo,
                viewModel,
            )
        }
    }

    /**
     * The lost device leaves the list; NO_DEVICES is reported once the list is empty.
     */
    override fun onDeviceLost(deviceInfo: DeviceInfo) {
        viewModel.devices.remove(deviceInfo)
        if (viewModel.devices.isEmpty()) {
            viewModel.state.value = ConnectionStatus.NO_DEVICES
        }
    }

    override fun onStartDiscoveryFailed(errorCode: Int) {
        viewModel.state.value = ConnectionStatus.FAILED
    }
}
