package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.discovery2.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.NetworkUtils

/**
 * MainViewModel's network watch: a network that comes up restarts discovery, and losing the last
 * one drops the TVs found on it.
 */
class NetworkStateCallback(@JvmField val viewModel: MainViewModel) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.i("MainViewModel", "onAvailable: $network")
        // Cancel the earlier job first, so repeated onAvailable calls leave only the
        // latest launch in connectivityJob.
        viewModel.connectivityJob?.cancel(null)
        viewModel.connectivityJob =
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.onNetworkAvailable() }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.i("MainViewModel", "onLost: ")
        // Losing one network can leave another connected; only act when the stored state
        // says disconnected.
        if (!NetworkUtils.isConnected(viewModel.connectionState)) {
            viewModel.handleConnectionLost()
        }
    }
}
