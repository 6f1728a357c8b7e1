package app.devices

import com.google.android.tv.support.remote.discovery.DeviceInfo

/** Lists a TV the discovery found (once) and reports that TVs were found. */
fun handleDeviceFound(deviceInfo: DeviceInfo, viewModel: RemoteViewModel) {
    if (deviceInfo !in viewModel.devices) viewModel.devices.add(deviceInfo)
    viewModel.state.value = ConnectionStatus.FOUND
}
