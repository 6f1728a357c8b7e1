package app.remote.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media

class PagerContentLambda(private val itemsState: MutableState<List<Media>?>, private val flagState: MutableState<Boolean>, private val showHeader: Boolean, private val showFooter: Boolean, private val countries: List<String>, private val viewModel: NavHostController) {
    /**
     * p is the page number, and scope is never read. The state values are read on each call.
     */
    @Composable
    operator fun invoke(scope: PagerScope, p: Int) {
        when (p) {
            0 -> {
                val modifier = Modifier
                val items = itemsState.value
                val flag = flagState.value
                GalleryScreens.showImages(modifier, items, flag, showHeader, showFooter)
            }
            1 -> {
                val flag = flagState.value
                // onSelect is rebuilt only when viewModel changes; it opens the album's items.
                val onSelect = remember(viewModel) { { album: String -> viewModel.navigate("folderMedia/$album") } }
                GalleryScreens.showFolders(countries, flag, onSelect)
            }
            else -> {
                // Other pages have no content
            }
        }
    }
}
