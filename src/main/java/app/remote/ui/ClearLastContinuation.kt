/*
 * Suspend extension that passes the pager and its j() value minus one to G.H_2.g.
 */
package app.remote.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.clearLastContinuation(source: PagerState) {
    val lastIndex = source.j() - 1
    G.H_2.g(source, lastIndex)
}
