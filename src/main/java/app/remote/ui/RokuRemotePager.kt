/*
 * Lays out the Roku remote as a tab row above a horizontal pager, both driven by one PagerState.
 * Swiping the pager changes currentPage, which moves the selected tab. Tapping a tab animates the
 * pager to that page on a coroutine scope tied to the composition. Page content comes from
 * PagerScreenRoute, called with the page index.
 */
package app.remote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.holder.RokuViewModel
import app.navigation.PagerScreenRoute
import kotlinx.coroutines.launch

// The Roku remote's tabs and pager.

@Composable
fun PaddingValues.RokuRemotePages(navController: NavHostController, viewModel: RokuViewModel, pagerState: PagerState) {
    // The background is drawn before padding(this), so the colour also fills the area behind the
    // Scaffold's insets while the content starts inside them.
    val modifier = Modifier.fillMaxSize()
        .background(Color(4292664026L))
        .padding(this)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PagerTabs(pagerState)
        // Pages fill the pager width with no spacing or content padding, and the 80dp bottom
        // padding keeps the pages clear of the bottom of the screen.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 80.dp),
            contentPadding = PaddingValues(0.dp),
            pageSize = PageSize.Fill,
            pageSpacing = 0.dp,
            verticalAlignment = Alignment.Top,
            flingBehavior = PagerDefaults.flingBehavior(state = pagerState),
            userScrollEnabled = true,
            pageContent = { PagerScreenRoute(navController, viewModel, 1)(this, it) }
        )
    }
}

/**
 * Tab row for the pager; the "Apps" tab is dropped when the pager has only
 * two pages.
 */
@Composable
fun PagerTabs(pagerState: PagerState) {
    // A tab's index is its page index, so the titles must stay in page order. With two pages, the
    // tabs are Remote and Touchpad.
    val tabList = arrayListOf("Remote", "Touchpad", "Apps")
    if (pagerState.pageCount == 2) tabList.remove("Apps")
    // The scope is cancelled when PagerTabs leaves composition, which stops any scroll animation
    // still running.
    val coroutineScope = rememberCoroutineScope()
    // Reading currentPage from the pager state recomposes the row whenever the current page
    // changes.
    val currentPage = pagerState.currentPage
    // The same 16 is used in dp for both the side and the top padding of the tab row.
    val horizontalPadding = 16f
    val tabModifier = Modifier.padding(horizontal = horizontalPadding.dp).padding(top = horizontalPadding.dp)
    val cornerRadius = 15f
    // White, with the top corners rounded: the tab row and the page below (rounded at the
    // bottom) make one card.
    SecondaryTabRow(
        currentPage,
        tabModifier.clip(RoundedCornerShape(topStart = cornerRadius.dp, topEnd = cornerRadius.dp)),
        containerColor = Color.White,
        contentColor = Color.Black,
    ) {
        tabList.forEachIndexed { index, title ->
            Tab(
                selected = currentPage == index,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(title) },
            )
        }
    }
}
