package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity

/** Root content of [activity]: the themed wrapper (any kind but 0) and the navigation surface (0). */
class AppContent(val activity: MainActivity, val kind: Int) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits equal to 2 mean no input changed, so the group can be skipped when the
        // composer allows it.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val navController = rememberNavController()
                // Holds null until the first back-stack entry is emitted.
                val backStackEntry = navController.currentBackStackEntryFlow.collectAsState(null)
                // Rewritten on every recomposition. It is false until the flow's first value, so
                // the banner shows until then.
                activity.ready = activity.dataStore.readyFlow.collectAsState(false).value
                Surface(
                    Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                    content = rememberComposableLambda(
                        -283081396, true, ComposeLambda(backStackEntry, navController, activity)
                    ) as @Composable () -> Unit,
                )
            }
            else -> AppTheme(
                false,
                false,
                rememberComposableLambda(1951513585, true, AppContent(activity, 0)) as @Composable () -> Unit,
            )
        }
    }
}
