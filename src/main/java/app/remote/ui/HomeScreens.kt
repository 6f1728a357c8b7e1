package app.remote.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.remote3.KeyRouter
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlinx.coroutines.launch

/**
 * The smart remote's scaffold, its pager with the tab row, and the app grid.
 */

/**
 * Three-column grid of the given items. When the activity is not unlocked a
 * translucent overlay with a lock icon covers the grid and forwards clicks
 * to the view model.
 */
@Composable
fun showLockedList(router: KeyRouter, apps: List<*>?) {
    val activity = LocalActivity.current as? MainActivity
    // Unlocked for a premium user (ready) or once a purchase is seen (premiumState); a missing
    // activity counts as locked.
    val unlocked = activity != null && (activity.ready || activity.premiumState.value)
    Box(Modifier.fillMaxWidth(1.0f), contentAlignment = Alignment.Center) {
        // The grid is emitted before the overlay, so the overlay, added later to the same box,
        // sits on top of it and receives the clicks.
        LazyVerticalGrid(
            GridCells.Fixed(3), Modifier.fillMaxWidth(1.0f).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp), horizontalArrangement = Arrangement.spacedBy(3.dp),
        ) { GridContent(apps, unlocked, router)(this) }
        if (!unlocked) {
            // Lock overlay over the whole grid
            Box(
                Modifier.fillMaxWidth(1.0f).fillMaxHeight(1.0f).background(Color.White.copy(alpha = 0.88f), RectangleShape)
                    .clickable { router.flushPending() }
            ) {
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_lock), stringResource(R.string.atv_locked),
                    Modifier.size(48.dp).align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Top-level scaffold of the smart remote: a top bar with back and the title, and the remote's
 * pager. A Samsung TV has no app list, so its pager has no "Apps" page.
 */
@Composable
fun MainContent(
    navController: NavHostController,
    isSamsung: Boolean,
    apps: List<*>?,
    router: KeyRouter,
) {
    Scaffold(topBar = {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "", Modifier.clickable { navController.popBackStack() })
            Text(stringResource(R.string.smart_remote), Modifier.padding(horizontal = 16.dp))
        }
    }) { padding ->
        SmartRemotePager(navController, !isSamsung, apps, router, padding)
    }
}

/**
 * Scaffold with a pager whose page count depends on [hasApps].
 */
@Composable
fun SmartRemotePager(
    navController: NavHostController,
    hasApps: Boolean,
    apps: List<*>?,
    router: KeyRouter,
    padding: PaddingValues,
) {
    val pagerState = rememberPagerState { if (hasApps) 3 else 2 }
    Column(Modifier.padding(padding)) {
        PagerTabs(pagerState)
        // Page 0 shows the remote page with false and page 1 with true. Page 2 shows the apps.
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            when (page) {
                0 -> RemoteControlScreen(false, router)
                1 -> RemoteControlScreen(true, router)
                else -> showLockedList(router, apps)
            }
        }
    }
}
