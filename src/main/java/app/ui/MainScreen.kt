package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ads.RouteBanner
import app.navigation.NavHostScreen
import app.system.SystemBarColor
import app.theme.StatusBarTint
import com.google.android.gms.ads.AdSize
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity

/** The surface around the main screen (kind 1), with the back-stack state as its route source. */
@Composable
fun MainScreen(backStackEntry: State<*>, navController: NavHostController, activity: MainActivity) =
    MainScreen(navController, 1, activity, backStackEntry)

/**
 * Composable content selected by [kind]: the main screen with its banner (0) and the surface around
 * it (1).
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    kind: Int,
    activity: Any?,
    routeState: State<*>,
) {
        when (kind) {
            0 -> Box(Modifier.fillMaxSize()) {
                NavHostScreen.Content(navController)
                // The banner is hidden once the activity reports it as ready.
                if (!(activity as MainActivity).ready) {
                    // The bottom padding equals the standard banner height, so the banner sits
                    // that far above the bottom edge.
                    RouteBanner(
                        Modifier.align(Alignment.BottomCenter).fillMaxWidth(1f).padding(bottom = AdSize.BANNER.height.dp),
                        routeState.value as String,
                    )
                }
            }
            1 -> {
                // remember keeps one derived state across recompositions. It recomputes only when
                // the back-stack state it reads changes.
                val routeValue = remember { derivedStateOf(RouteSelector(routeState, 0)) }
                SystemBarColor(StatusBarTint)
                Surface(
                    Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) { MainScreen(navController, 0, activity, routeValue) }
            }
        }
}
