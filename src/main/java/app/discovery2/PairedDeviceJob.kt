package app.discovery2

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import kotlinx.coroutines.CoroutineScope

/** Keeps a TV the remote has paired with (or sent keys to) among the saved remotes. */
class PairedDeviceJob(val viewModel: MainViewModel, val tv: AndroidTV) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.insert(tv)
    }
}
