package app.remote.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.navigation.NavHostController
import app.remote.AppNavigator
import app.remote.RemoteButton
import app.holder.RokuViewModel
import app.tvremote.RemoteAppCatalog

/**
 * One class with two roles, picked by kind. Kind 0 handles RemoteButton clicks and kind 1 fills a
 * LazyGridScope. invoke casts its argument to match, so a wrong argument type throws.
 */
class GridContent private constructor(
    private val kind: Int,
    private val multiSelect: Boolean,
    private val items: Any?,
    private val navigator: Any?,
) : (Any) -> Unit {

    constructor(items: List<*>?, multiSelect: Boolean, navigator: AppNavigator) :
        this(1, multiSelect, items, navigator)

    constructor(multiSelect: Boolean, viewModel: RokuViewModel, navController: NavHostController) :
        this(0, multiSelect, viewModel, navController)

    override fun invoke(arg: Any) {
        when (kind) {
            0 -> invokeClick(arg as RemoteButton)
            else -> invokeItems(arg as LazyGridScope)
        }
    }

    private fun invokeClick(button: RemoteButton) {
        // Without multiSelect the button press is not sent, and a premium prompt opens instead.
        if (multiSelect) (items as RokuViewModel).onButtonPressed(button)
        else promptPremium(navigator as NavHostController)
    }

    private fun invokeItems(scope: LazyGridScope) {
        val list = items as List<*>?
        val appNavigator = navigator as AppNavigator
        // A null or empty list falls back to RemoteAppCatalog.apps.
        if (!list.isNullOrEmpty()) {
            scope.items(list) { item -> AppListItemContent(item, multiSelect, appNavigator) }
        } else {
            val defaultApps = RemoteAppCatalog.apps
            scope.items(defaultApps) { item -> AppListItemContent(item, multiSelect, appNavigator) }
        }
    }
}
