/*
 * Composes one of two IR remote destinations, both driven by the same IrRemoteViewModel, using the
 * back-stack entry's arguments where needed.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import tvremote.IrRemoteViewModel
import app.remote.ui.TvScreen
import app.ui.util.IrBrandScreen

// Two navigation destinations in one class; [kind] selects which one is shown.
class ScreenContentRoute(
    val nav: NavHostController,
    val vm: IrRemoteViewModel,
    val kind: Int
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                val tvName = entry.arguments?.getString("tvName")
                val saved = entry.arguments?.getString("saved")
                // A missing tvName composes nothing; saved counts as true only for the exact
                // string "true", so a missing value is false.
                if (tvName != null) {
                    TvScreen(nav, tvName, saved == "true", vm)
                }
            }
            else -> {
                IrBrandScreen(nav, vm)
            }
        }
    }
}
