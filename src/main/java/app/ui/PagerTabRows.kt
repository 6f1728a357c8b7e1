/*
 * Draws one Material Tab per pager title and selects the tab at the pager's current page. The
 * three untyped constructor values are cast, by [kind], into the title list, the PagerState, and
 * the CoroutineScope that the tab click actions use. Kind 2 and every other kind differ only in
 * the list type they accept, their remember keys, and the numbers they pass to TabClickAction and
 * TabLabel.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import app.navigation.TabClickAction
import app.screens.TabLabel
import kotlinx.coroutines.CoroutineScope

/**
 * The tab rows of a pager (kind 2 and the rest), moved out of MainScreen: nothing creates them.
 */
class PagerTabRows(
    val payload: Any?,
    val kind: Int,
    val activity: Any?,
    val holder: Any?,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            2 -> {
                val titles = payload as List<String>
                val pagerState = activity as PagerState
                val scope = holder as CoroutineScope
                titles.forEachIndexed { index, title ->
                    val selected = index == pagerState.currentPage
                    // Keyed on scope, pager state and title, so the click action is reused across
                    // recompositions and rebuilt only when one of these changes; the title list is
                    // not a key here.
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
                // Here the payload must be an ArrayList, not just any List, or the cast throws.
                val titles = payload as ArrayList<String>
                val pagerState = activity as PagerState
                val scope = holder as CoroutineScope
                titles.forEachIndexed { index, title ->
                    val selected = index == pagerState.currentPage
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
