/*
 * Loads the media list off the main thread, publishes it to Compose state, and then clears the
 * loading flag.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import app.media.MediaViewModel
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMediaRoutine(
    val mediaList: MutableState<List<Media>?>,
    val source: MediaViewModel,
    val isLoading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If loadMedia throws, neither state is written, so isLoading stays true.
        val loaded = withContext(Dispatchers.IO) { source.loadMedia() }
        this.mediaList.value = loaded
        this.isLoading.value = false
    }
}
