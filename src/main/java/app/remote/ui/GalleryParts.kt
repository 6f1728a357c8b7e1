/*
 * Compose building blocks of the media gallery. They cover the top bar with back and cast actions
 * and a two-page pager whose tab row and sliding indicator all read one PagerState. LazyList and
 * LazyGrid extensions fill the audio list, the image or video grid, the loading placeholders and
 * the album folders. Media taps create a MediaOpenAction, with 0 from the audio list and 1 from
 * the grid. Grid thumbnails come from Glide preloading data and are keyed by uri, and GridStates
 * saves one grid scroll position per key.
 */
package app.remote.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.media.MediaSignature
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.GlidePreloadingData
import kotlin.random.Random

/** The gallery's colours. */
object AppColors {
    /**
     * Also the background of the cast-media option tiles.
     */
    val TabBackground = Color(0xFFE3E7F1)
    /**
     * Same value as highlight, so the sliding bar matches the selected tab's label.
     */
    val indicatorColor = Color(0xFF3949AB)
    /** The selected tab's label, and folder icons and names. */
    val highlight = Color(0xFF3949AB)
    val textColor = Color(0xFF424242)
    /** A grid cell before its thumbnail shows. */
    val cellBackground = Color(0xFFBDBDBD)
}

/**
 * The Material Cast icon, with "Cast" as its accessibility description.
 */
@Composable
fun CastIcon() {
    Icon(Icons.Filled.Cast, "Cast")
}

/** The gallery's top bar: back, the title, and the cast icon that opens the Cast settings. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaTopBar(
    title: String,
    navController: NavHostController,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    kind: Int = 0,
) {
    // Rebuilt only when context or launcher changes; kind is not a key, so a new kind alone keeps
    // the earlier TopBarContent.
    val actions = remember(context, launcher) { TopBarContent(context, launcher, kind) }
    // actions is called with the bar's RowScope, so TopBarContent lays its items into the app
    // bar's action row.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { navController.navigateUp() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
            }
        },
        actions = { actions(this) },
    )
}

/** The All / Albums tab row over the pager of the two pages; both follow [pagerState]. */
@Composable
fun MediaPages(
    padding: PaddingValues,
    pagerState: PagerState,
    mediaList: MutableState<List<Media>?>,
    isLoading: MutableState<Boolean>,
    isMusic: Boolean,
    isVideo: Boolean,
    albums: List<String>,
    navController: NavHostController,
) {
    // The caller's padding is applied once here, so the tabs and the pages both sit inside it.
    Column(Modifier.fillMaxSize().padding(padding)) {
        GalleryScreens.showPagerTabs(pagerState)
        // Keyed on every argument: replacing one of them builds a new page lambda. A new value
        // inside mediaList or isLoading keeps the same MutableState, so the lambda is not rebuilt.
        val pages = remember(mediaList, isLoading, isMusic, isVideo, albums, navController) {
            PagerContentLambda(mediaList, isLoading, isMusic, isVideo, albums, navController)
        }
        // The pager hands each page its PagerScope and index, and pages draws that page's content.
        HorizontalPager(pagerState, Modifier.fillMaxWidth()) { page -> pages(this, page) }
    }
}

/**
 * Scroll-state helpers for the gallery's audio list and grids.
 */
object GridStates {
    /**
     * Plain remember: the audio list's scroll position resets on a configuration change, unlike
     * the grids below, which use rememberSaveable.
     */
    @Composable
    fun rememberAudioListState(): LazyListState = rememberLazyListState()

    /** One saved scroll position per [key]. */
    @Composable
    fun rememberGridState(key: String): LazyGridState =
        rememberSaveable(key, saver = LazyGridState.Saver) { LazyGridState() }
}

/** The audio list. */
@Composable
fun AudioList(
    state: LazyListState,
    contentPadding: PaddingValues,
    arrangement: Arrangement.HorizontalOrVertical,
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(state = state, contentPadding = contentPadding, verticalArrangement = arrangement, content = content)
}

/** One row per audio item: a note icon and the name; a tap opens the item. */
fun LazyListScope.audioItems(mediaList: List<Media>?, context: Context) {
    // A null list gives zero rows, so get is only reached with an index inside the list.
    items(mediaList?.size ?: 0) { index ->
        val media = mediaList?.get(index)
        // The whole row is tappable; the remembered MediaOpenAction is made again only when media
        // or context changes, not on every recomposition.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(media, context) { MediaOpenAction(media, context, 0) })
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.padding(16.dp)) {
                // A random opaque colour, picked again on each recomposition.
                val tint = Color(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256), 255)
                Icon(Icons.Filled.MusicNote, "Logo", Modifier.size(24.dp), tint = tint)
            }
            Spacer(Modifier.width(12.dp))
            // A null item shows an empty label.
            Text(media?.label ?: "", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.width(14.dp))
        }
    }
}

/** One cell per item, keyed by its uri: the Glide-preloaded thumbnail, a play mark on videos. */
@OptIn(ExperimentalGlideComposeApi::class)
fun LazyGridScope.imageItems(preload: GlidePreloadingData<Media>, mediaList: List<Media>, context: Context, isVideo: Boolean) {
    // Built once per call of imageItems and used only to give each cell its key.
    val uriLookup = MediaUriLookup(mediaList, 1)
    // The cell count comes from preload.size, while keys come from mediaList, so both must be the
    // same length. A null uri from the lookup throws at !!. Stable keys let Compose keep a cell's
    // state when items shift.
    items(preload.size, key = { uriLookup(it)!! }) { index ->
        // Starts preloading around this index; the request is the thumbnail sized for preloading.
        val (media, preloadRequest) = preload[index]
        // Square cell as wide as its grid column.
        Box(Modifier.fillMaxSize().aspectRatio(1f), contentAlignment = Alignment.Center) {
            // Grey backdrop that stays visible until the cropped thumbnail covers it.
            Spacer(Modifier.fillMaxSize().background(AppColors.cellBackground, RectangleShape).padding(1.dp))
            // Glide folds the signature into its cache key, so a change of mimeType or id loads a
            // fresh image rather than a cached one.
            GlideImage(
                model = media.uri,
                contentDescription = media.label,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = remember(media, context) { MediaOpenAction(media, context, 1) }),
                contentScale = ContentScale.Crop,
                transition = CrossFade,
            ) { it.thumbnail(preloadRequest).signature(MediaSignature(media.mimeType, media.id)) }
            // Video grids add a half-transparent round play mark centred over each thumbnail.
            if (isVideo) {
                // clip comes before background, so the rectangle background is cut to a circle.
                Box(
                    Modifier
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.5f), RectangleShape)
                        .padding(8.dp),
                ) {
                    Icon(Icons.Outlined.PlayArrow, "")
                }
            }
        }
    }
}

/** Empty cells shown while the media loads. */
fun LazyGridScope.loadingItems() {
    // Twelve fixed placeholders, square like the real cells.
    items(12) { Spacer(Modifier.aspectRatio(1f).background(AppColors.cellBackground)) }
}

/** One folder cell per album; a tap gives [onAlbumClick] the album's name. */
fun LazyGridScope.folderItems(albums: List<String>, onAlbumClick: (album: String) -> Unit) {
    // A tap passes the album's name, not its index.
    items(albums.size) { index ->
        Column(
            Modifier.fillMaxSize().aspectRatio(1f).clickable { onAlbumClick(albums[index]) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The folder icon fills 80% of the square cell, leaving the rest for the name below.
            Icon(Icons.Filled.Folder, "", Modifier.fillMaxSize(0.8f), tint = AppColors.highlight)
            Text(albums[index], color = AppColors.highlight)
        }
    }
}

/** The selected tab's bar, [width] dp wide, sliding under the current page's tab. */
@Composable
fun TabIndicator(tabPositions: List<TabPosition>, pagerState: PagerState, animationSpec: AnimationSpec<Dp>, width: Float) {
    // tabPositions needs an entry for every page; a currentPage past its end throws
    // IndexOutOfBoundsException.
    val position = tabPositions[pagerState.currentPage]
    // Centres the bar under the tab. With left 120 dp, tab width 180 dp and width 40, the target
    // is 120 + (180 − 40) / 2 = 190 dp, animated by animationSpec when the page changes.
    val left by animateDpAsState(position.left + (position.width - width.dp) / 2, animationSpec)
    // fillMaxWidth then wrapContentSize(BottomStart) pins the bar to the bottom-left of the tab
    // row before offset moves it; RoundedCornerShape(50) gives it rounded pill ends.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = left)
            .width(width.dp)
            .height(3.5.dp)
            .clip(RoundedCornerShape(50))
            .background(AppColors.indicatorColor),
    )
}
