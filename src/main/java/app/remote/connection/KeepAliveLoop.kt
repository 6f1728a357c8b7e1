package app.remote.connection

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.DeviceWrapper
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class KeepAliveLoop(
    private val service: ConnectionService
) {

    suspend fun run() {
        // Polls every five seconds and never exits on its own; only cancellation stops it.
        while (true) {
            service.connectionManager.apply {
                when {
                    // When connected, sends key 0 pressed then released; otherwise reconnects with
                    // stored deviceInfo.
                    deviceWrapper.device?.isConnected == true -> {
                        deviceWrapper.let { wrapper ->
                            // Key code 0, pressed and then released
                            wrapper.device?.sendKeyEvent(0, 0)

                            wrapper.device?.sendKeyEvent(0, 1)
                        }
                    }

                    // A new connection would make the TV show another code, so none is made while
                    // it waits for the code it shows.
                    deviceWrapper.isPairing -> {}

                    else -> service.settingsStore?.let { store ->
                        store
                            .settingsFlow()
                            .first()
                            .deviceInfo
                            ?.let {
                                connect(service.applicationContext, it)
                            }
                    }
                }
            }

            // delay is the cancellation point, so cancelling the scope ends the loop here.
            delay(5_000L)
        }
    }
}
