package app.remote.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.holder.RokuViewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import model.RokuApp

/**
 * Grid cell for one app: loads the icon from "<baseUrl>/query/icon/<id>"
 * and makes it clickable.
 */
class QueryIconItem(private val items: List<*>, private val enabled: Boolean, private val viewModel: RokuViewModel, private val navController: NavHostController) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, position: Int) {
        // Throws if the item at position is not a RokuApp.
        val app = items.get(position) as RokuApp
        // Example: id "12" gives "<baseUrl>/query/icon/12", with baseUrl used as it stands.
        val iconUrl = "${app.baseUrl}/query/icon/${app.id}"
        // The click handler is rebuilt when enabled, viewModel, app or navController changes.
        val onIconClick = remember(enabled, viewModel, app, navController) { AppIdAction(enabled, viewModel, app, navController) }
        GlideImage(iconUrl, app.name, Modifier.aspectRatio(16f / 9f).clickable(onClick = onIconClick))
    }
}
