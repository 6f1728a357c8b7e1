package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ads.AdBanner
import app.navigation.NavHostScreen
import app.navigation.TabClickAction
import app.screens.TabLabel
import app.system.SystemBarColor
import app.theme.StatusBarTint
import com.google.android.gms.ads.AdSize
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content selected by [kind]: the main screen with its banner (0), the surface around it (1)
 * and the tab rows of a pager (2 and the rest).
 */
class ComposeLambda(
    val payload: Any?,
    val kind: Int,
    val activity: Any?,
    val holder: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Stores the nav controller as payload and the back-stack state as holder, with kind 1.
     */
    constructor(backStackEntry: State<*>, navController: NavHostController, activity: MainActivity) :
        this(navController, 1, activity, backStackEntry)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits equal to 2 mean no input changed, so the group can be skipped when the
        // composer allows it.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> Box(Modifier.fillMaxSize()) {
                NavHostScreen.Content(payload as NavHostController)
                // The banner is hidden once the activity reports it as ready.
                if (!(activity as MainActivity).ready) {
                    // The bottom padding equals the standard banner height, so the banner sits
                    // that far above the bottom edge.
                    AdBanner(
                        Modifier.align(Alignment.BottomCenter).fillMaxWidth(1f).padding(bottom = AdSize.BANNER.height.dp),
                        (holder as State<*>).value as String,
                    )
                }
            }
            1 -> {
                // remember keeps one derived state across recompositions. It recomputes only when
                // the back-stack state it reads changes.
                val routeValue = remember { derivedStateOf(RouteSelector(holder as State<*>, 0)) }
                SystemBarColor(StatusBarTint)
                Surface(
                    Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                    content = rememberComposableLambda(
                        -1950237103, true, ComposeLambda(payload as NavHostController, 0, activity, routeValue)
                    ) as @Composable () -> Unit,
                )
            }
            2 -> {
                // The payload is cast to a List, so any list of titles works here.
                val titles = payload as List<String>
                val pagerState = activity as PagerState
                val scope = holder as CoroutineScope
                // One Tab per title. A tab is selected when its index equals the pager's current
                // page.
                titles.forEachIndexed { index, title ->
                    val selected = index == pagerState.currentPage
                    // titles is not a key, so a new list containing the same title reuses the
                    // earlier action.
                    val onClick = remember(scope, pagerState, title) {
                        TabClickAction(scope, pagerState, titles, title, 2)
                    }
                    Tab(
                        selected = selected,
                        onClick = onClick,
                        text = rememberComposableLambda(1881521069, true, TabLabel(0, title, selected)) as @Composable () -> Unit,
                    )
                }
            }
            else -> {
                // The payload is cast to ArrayList, so another List type throws
                // ClassCastException.
                val titles = payload as ArrayList<String>
                val pagerState = activity as PagerState
                val scope = holder as CoroutineScope
                titles.forEachIndexed { index, title ->
                    val selected = index == pagerState.currentPage
                    // A new action is built when the scope, pager state, list or title changes.
                    val onClick = remember(scope, pagerState, titles, title) {
                        TabClickAction(scope, pagerState, titles, title, 4)
                    }
                    Tab(
                        selected = selected,
                        onClick = onClick,
                        text = rememberComposableLambda(-574096700, true, TabLabel(1, title, selected)) as @Composable () -> Unit,
                    )
                }
            }
        }
    }
}
