/*
 * Routes ConnectivityManager network events to behaviour picked by the integer kind. Kind 0
 * re-reads and stores a NetworkStateTracker's state on capability changes and loss. Kind 1 posts a
 * MainThreadTask to MainHandler on availability and loss. Other kinds defer to the base callback.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.work.Logger
import handler.MainHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tasks.MainThreadTask
import util.NetworkUtils
import app.discovery2.MainViewModel

// One callback type shared by several owners; `kind` selects which owner's behaviour runs.
class NetworkStateCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            // Availability passes true and loss passes false, so the two tasks differ only in that
            // flag.
            1 -> MainHandler.get().post(MainThreadTask(0, this, true))
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        when (kind) {
            0 -> {
                Logger.get().e(NetworkStateTracker.TAG, "Network capabilities changed: $networkCapabilities")
                // A kind-0 callback built with any target that is not a NetworkStateTracker throws
                // ClassCastException here.
                val tracker = target as NetworkStateTracker
                tracker.setState(tracker.readNetworkState())
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                Logger.get().e(NetworkStateTracker.TAG, "Network connection lost")
                val tracker = target as NetworkStateTracker
                tracker.setState(tracker.readNetworkState())
            }
            // Kinds other than 0 and 1 do nothing on loss, not even the base call.
            1 -> MainHandler.get().post(MainThreadTask(0, this, false))
        }
    }
}
