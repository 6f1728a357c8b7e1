/*
 * Runs networkCheck on the IO dispatcher and logs any exception it throws instead of passing it to
 * the caller.
 */
package app.discovery2

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.SocketException

suspend fun networkCheckJob(viewModel: MainViewModel) {
    try {
        withContext(Dispatchers.IO) {
            networkCheck(viewModel)
        }
    } catch (e: SocketException) {
        Log.e("NetworkError", "Socket closed: ${e.message}")
    } catch (e: IOException) {
        Log.e("NetworkError", "Network unreachable: ${e.message}")
    } catch (e: Exception) {
        Log.e("NetworkError", "Unexpected error: ${e.message}")
    }
}
