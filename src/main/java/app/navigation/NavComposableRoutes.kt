/*
 * Maps kind to one destination's content: 0 is the intro, 1 the item tabs, 2 how to connect, 3 the
 * menu, 4 the ad host, and any other value the search route. scope and changed are ignored. Each
 * screen gets the NavHostController and the Composer with a changed value of 0.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.intro.ImageComposables
import app.intro.IntroScreenUtils
import screens.SearchRoute
import screens.ShowMenu
import screens.showHowToConnect
import screens.showItemTabs

// Content of the navigation graph's simple destinations; [kind] picks the screen.
class NavComposableRoutes(
    val appState: NavHostController,
    val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            0 -> IntroScreenUtils.IntroScreen(appState, composer, 0)
            1 -> {
                // A null arguments bundle gives -1. A bundle without the key gives 0, since that
                // is what getInt returns by default.
                val imgId = entry.arguments?.getInt("imgId") ?: -1
                showItemTabs(appState, imgId, composer, 0)
            }

            2 -> showHowToConnect(appState, composer, 0)
            3 -> ShowMenu(appState, composer, 0)
            4 -> ImageComposables.AdHostScreen(appState, composer, 0)
            else -> SearchRoute(appState, composer, 0)
        }
    }
}
