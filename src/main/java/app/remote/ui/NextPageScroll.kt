package app.remote.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** Suspending step that moves [pagerState] to the page after the current one. */
class NextPageScroll(
    val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For example, current page 2 targets page 3. There is no check against the page count
        // here.
        val nextPage = pagerState.currentPage + 1
        pagerState.animateScrollToPage(nextPage)
    }
}
