package app.holder

import android.util.Log
import app.input.RemoteRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.RokuApp
import kotlin.coroutines.CoroutineContext

// The steps RokuViewModel hands its work to.

object NetworkUtils {
    /** The scan's coroutine context: [dispatcher] with the scanner's exception handler. */
    fun withDispatcher(dispatcher: CoroutineDispatcher, store: CoroutineContext): CoroutineContext = dispatcher + store
}

/** Loads the current device's installed apps (query/apps) into [RokuViewModel.apps]. */
suspend fun refreshDevices(viewModel: RokuViewModel) {
    val ip = viewModel.getCurrentDevice()?.ip ?: return
    try {
        @Suppress("UNCHECKED_CAST")
        val apps = RemoteRequest(18, DeviceRequest(ip, 1), ResultParser(2)).execute().result as List<RokuApp>
        withContext(Dispatchers.Main) { viewModel.apps.value = apps }
    } catch (e: Exception) {
        Log.e("RokuViewModel", "query/apps of $ip", e)
    }
}

fun notifyCallback(callback: () -> Unit) = callback()

fun reportRokuIpError(e: Exception) {
    Log.e("RokuViewModel", "no Roku answered at that address", e)
}

fun showScanError(e: Exception) {
    Log.e("RokuViewModel", "key press not sent", e)
}

fun logScanError(e: Exception) {
    Log.e("RokuViewModel", "text not sent", e)
}
