/*
 * Builds the root Compose content: a kind other than 0 wraps a kind-0 call in AppTheme, and kind 0
 * hosts MainScreen on a full-size background Surface with navigation and ready state.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity

/** Root content of [activity]: the themed wrapper (any kind but 0) and the navigation surface (0). */
@Composable
fun AppContent(activity: MainActivity, kind: Int) {
        when (kind) {
            0 -> {
                val navController = rememberNavController()
                // Null until the back stack first emits.
                val backStackEntry = navController.currentBackStackEntryFlow.collectAsState(null)
                // Copied into activity.ready on each recomposition, starting false; MainScreen
                // shows its banner only while this is false.
                activity.ready = activity.dataStore.readyFlow.collectAsState(false).value
                Surface(
                    Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) { MainScreen(backStackEntry, navController, activity) }
            }
            else -> AppTheme(
                false,
                false,
            ) { AppContent(activity, 0) }
        }
}
