/*
 * Checks RemoteTypeAction's routing by kind index against a bare graph of empty destinations. With
 * AdManager.showCount at 3, the action navigates at once; each route is checked and then popped
 * back to home. With showCount at 4, the app stays on home until the main looper runs, and only
 * then reaches kind 0's route.
 */
package app.remote.ui

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.ads.AdManager
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The home grid's cards (RemoteTypeAction): each goes through the interstitial rule to its route. */
@RunWith(RobolectricTestRunner::class)
class RemoteTypeGridTest {
    @Test
    fun eachRemoteTypeOpensItsRoute() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val routes = listOf("ir_screen", "searching_roku", "saved_remotes", "casting_Screen", "searching")
        val navController = NavHostController(activity)
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        // Empty destinations are enough because only currentDestination is checked.
        navController.graph = navController.createGraph(startDestination = "home") {
            composable("home") {}
            routes.forEach { composable(it) {} }
        }
        val adLoading = mutableStateOf(false)
        // kind is the list index, so kind 0 must open ir_screen and kind 4 must open searching.
        routes.forEachIndexed { kind, route ->
            AdManager.showCount = 3 // skips the ad: the action runs at once
            RemoteTypeAction(kind, adLoading, navController, activity).invoke()
            assertEquals(route, navController.currentDestination?.route)
            // Popping back to home lets each action start from the same destination.
            navController.popBackStack()
        }
        AdManager.showCount = 4 // the ad's turn: the route opens once the load failed
        RemoteTypeAction(0, adLoading, navController, activity).invoke()
        assertEquals("home", navController.currentDestination?.route)
        // Running the queued main-thread work lets the failed ad load finish, and the navigation
        // follows it.
        ShadowLooper.idleMainLooper()
        assertEquals("ir_screen", navController.currentDestination?.route)
    }
}
