/*
 * Calls stopDiscoveryManager on the IO dispatcher and logs any exception with its stack trace
 * instead of passing it to the caller.
 */
package app.discovery2

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketException

suspend fun stopDiscoveryJob( ) {
    try {
        withContext(Dispatchers.IO) {
            stopDiscoveryManager()
        }
    } catch (e: SocketException) {
        Log.e("MainViewModel", "SocketException: Socket is closed while stopping Discovery Manager", e)
    } catch (e: Exception) {
        Log.e("MainViewModel", "Error stopping Discovery Manager", e)
    }
}
