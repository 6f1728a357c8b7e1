/*
 * Assembles the home screen and passes caller-owned state down to the children that change it.
 * HomeScreenContent gives the title, drawer, premium flag and how-to-use flag to HomeTopBar, and
 * the ad-loading state to HomeGrid. Because these arrive as MutableState, the children can write
 * them and the caller recomposes on the change. HomeGrid does not list the grid items itself; it
 * takes them from a BannerAdFactory object used as the grid's content builder. MenuItemCard draws
 * one grid entry and hands the tap to the entry's callback.
 */
package app.remote.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ads.BannerAdFactory
import kotlinx.coroutines.CoroutineScope

/**
 * The home scaffold: the top bar (HomeTopBar) over the remote-type grid (HomeGrid).
 */
@Composable
fun HomeScreenContent(
    title: MutableState<String>,
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavHostController,
    isPremium: Boolean,
    showHowToUse: MutableState<Boolean>,
    context: Context,
    adLoading: MutableState<Boolean>,
) {
    // The Scaffold's inner padding is forwarded so the grid starts below the top bar. isPremium
    // becomes HomeTopBar's enabled flag, and true hides the premium button there.
    Scaffold(topBar = { HomeTopBar(title, scope, drawerState, navController, isPremium, showHowToUse) }) {
        HomeGrid(it, adLoading, navController, context)
    }
}

/**
 * The remote types in two columns (BannerAdFactory kind 1); the bottom padding keeps the last row
 * above the banner.
 */
@Composable
fun HomeGrid(padding: PaddingValues, adLoading: MutableState<Boolean>, navController: NavHostController, context: Context) {
    // Keyed on context and navController, the factory is built once and reused across
    // recompositions; a new context or controller builds a new one. At run time the cast checks
    // only that the object is a one-argument function, not its receiver type.
    @Suppress("UNCHECKED_CAST")
    val content = remember(context, navController) { BannerAdFactory(context, 1, navController, adLoading) as LazyGridScope.() -> Unit }
    // Fixed(2) gives two equal columns whatever the screen width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = 120.dp),
        content = content,
    )
}

/** One remote type of the home grid: its icon, title and subtitle; a tap runs its action. */
@Composable
fun MenuItemCard(item: MenuItem, aspectRatio: Float) {
    // The shadow and the background share this shape, so both follow the same corners.
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters here. The outer 6 dp separates neighbouring cards, and aspectRatio
    // sets the height from the width, so a 160 dp wide card with ratio 1.0 is 160 dp tall. The
    // inner 8 dp comes after clickable, so the whole card, padding included, responds to a tap.
    Column(
        Modifier.padding(6.dp).fillMaxWidth().aspectRatio(aspectRatio).shadow(3.dp, shape)
            .background(Color.White, shape).clickable { item.callback.invoke() }.padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // There is no content description because the title text below names the item.
        Image(painterResource(item.icon), null, Modifier.size(48.dp))
        Text(stringResource(item.titleId), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(item.subtitleId), style = MaterialTheme.typography.bodySmall)
    }
}
