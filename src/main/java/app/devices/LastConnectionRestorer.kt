package app.devices

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Settings
import n6.K_2

class LastConnectionRestorer(val viewModel: RemoteViewModel) {
    suspend fun restore() {
        val settings = K_2.j(viewModel.settingsRepository.settingsFlow()) as Settings
        // Reconnects only when the option is on and a device was saved.
        if (settings.openLastConnection) {
            settings.deviceInfo?.let { viewModel.connectToDevice(it) }
        }
    }
}
