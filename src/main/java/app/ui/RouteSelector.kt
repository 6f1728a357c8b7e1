package app.ui

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

/** The route of the current back-stack entry, or "" before the first one. */
class RouteSelector(val state: State<*>, val kind: Int) : () -> String {
    override fun invoke(): String = (state.value as NavBackStackEntry?)?.destination?.route ?: ""
}
