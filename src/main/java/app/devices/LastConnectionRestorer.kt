/*
 * Reconnects to the last saved device when the settings ask for it, reading one settings snapshot
 * and calling connectToDevice only when openLastConnection is on and a deviceInfo is stored.
 */
package app.devices

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class LastConnectionRestorer(val viewModel: RemoteViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = restore()

    suspend fun restore() {
        val settings = viewModel.settingsRepository.settingsFlow().first()
        if (settings.openLastConnection) {
            settings.deviceInfo?.let { viewModel.connectToDevice(it) }
        }
    }
}
