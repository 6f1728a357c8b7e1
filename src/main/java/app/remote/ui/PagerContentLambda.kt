package app.remote.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media

class PagerContentLambda(private val mediaList: MutableState<List<Media>?>, private val isLoading: MutableState<Boolean>, private val isAudio: Boolean, private val isVideo: Boolean, private val albums: List<String>, private val navController: NavHostController) {
    /**
     * page is the page number, and scope is never read. The state values are read on each call.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        when (page) {
            0 -> {
                val modifier = Modifier
                val items = mediaList.value
                val loading = isLoading.value
                GalleryScreens.showImages(modifier, items, loading, isAudio, isVideo)
            }
            1 -> {
                val loading = isLoading.value
                // onSelect is rebuilt only when navController changes; it opens the album's items.
                val onSelect = remember(navController) { { album: String -> navController.navigate("folderMedia/$album") } }
                GalleryScreens.showFolders(albums, loading, onSelect)
            }
            else -> {
                // Other pages have no content
            }
        }
    }
}
