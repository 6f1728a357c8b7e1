/*
 * Switches to the main dispatcher to call startConnection with the service, so run suspends its
 * caller until that call returns.
 */
package app.remote.connection

import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConnectionStartCoroutine(
    private val service: ConnectionService,
) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            startConnection(service)
        }
    }
}
