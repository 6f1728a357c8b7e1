package app.remote.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.remote.AppNavigator
import app.tvremote.RemoteAppCatalog

/**
 * The smart remote's app grid (kind 1): fills a LazyGridScope with a tile per app. invoke casts its
 * argument to match, so a wrong argument type throws.
 */
class GridContent private constructor(
    private val kind: Int,
    private val unlocked: Boolean,
    private val items: Any?,
    private val navigator: Any?,
) : (Any) -> Unit {

    constructor(items: List<*>?, unlocked: Boolean, navigator: AppNavigator) :
        this(1, unlocked, items, navigator)

    override fun invoke(arg: Any) {
        when (kind) {
            else -> invokeItems(arg as LazyGridScope)
        }
    }

    private fun invokeItems(scope: LazyGridScope) {
        val list = items as List<*>?
        val appNavigator = navigator as AppNavigator
        // A null or empty list falls back to RemoteAppCatalog.apps.
        if (!list.isNullOrEmpty()) {
            scope.items(list) { item -> AppListItemContent(item, unlocked, appNavigator) }
        } else {
            val defaultApps = RemoteAppCatalog.apps
            scope.items(defaultApps) { item -> AppListItemContent(item, unlocked, appNavigator) }
        }
    }
}
