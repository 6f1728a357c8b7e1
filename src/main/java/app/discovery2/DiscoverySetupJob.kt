/*
 * Stops discovery, waits two seconds, then launches the network check in the view model's scope
 * without waiting for it to finish.
 */
package app.discovery2

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun discoverySetupJob(viewModel: MainViewModel) {
    viewModel.stopDiscovery()

    delay(2000)

    Log.i("MainViewModel", "setupDiscoveryManager: ")
    viewModel.viewModelScope.launch {
        networkCheckJob(viewModel)
    }
}
