package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.discovery2.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.NetworkUtils

// One callback type shared by several owners; `kind` selects which owner's behaviour runs.
class NetworkStateCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            2 -> {
                super.onAvailable(network)
                Log.i("MainViewModel", "onAvailable: $network")
                val viewModel = target as MainViewModel
                // Cancel the earlier job first, so repeated onAvailable calls leave only the
                // latest launch in connectivityJob.
                viewModel.connectivityJob?.cancel(null)
                viewModel.connectivityJob =
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.onNetworkAvailable() }
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            else -> {
                super.onLost(network)
                Log.i("MainViewModel", "onLost: ")
                val viewModel = target as MainViewModel
                // Losing one network can leave another connected; only act when the stored state
                // says disconnected.
                if (!NetworkUtils.isConnected(viewModel.connectionState)) {
                    viewModel.handleConnectionLost()
                }
            }
        }
    }
}
