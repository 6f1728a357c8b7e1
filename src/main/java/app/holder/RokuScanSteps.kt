/*
 * Holds the work RokuViewModel hands off: refreshing the current device's app list, and logging
 * the errors of IP checks, key presses and text input under one tag.
 */
package app.holder

import android.util.Log
import app.input.RemoteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.RokuApp

// The steps RokuViewModel hands its work to.

/** Loads the current device's installed apps (query/apps) into [RokuViewModel.apps]. */
suspend fun refreshApps(viewModel: RokuViewModel) {
    // With no current device, no request is made and apps keeps its value.
    val ip = viewModel.getCurrentDevice()?.ip ?: return
    try {
        @Suppress("UNCHECKED_CAST")
        val apps = RemoteRequest(DeviceRequest(ip, 1), ResultParser(2)).execute().result as List<RokuApp>
        // Only the state write runs on Main, while the request stays on the caller's dispatcher.
        withContext(Dispatchers.Main) { viewModel.apps.value = apps }
    } catch (e: Exception) {
        Log.e("RokuViewModel", "query/apps of $ip", e)
    }
}

fun reportRokuIpError(e: Exception) {
    Log.e("RokuViewModel", "no Roku answered at that address", e)
}

fun logKeyError(e: Exception) {
    Log.e("RokuViewModel", "key press not sent", e)
}

fun logTextError(e: Exception) {
    Log.e("RokuViewModel", "text not sent", e)
}
