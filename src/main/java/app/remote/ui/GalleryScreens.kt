/*
 * Compose screens for the media gallery: a two-page tabbed view (All and Albums), the media grid,
 * the album folder grid, one album's contents and a shared loading placeholder. showMediaTabs
 * works out the album labels and the title, builds a two-page pager state, and hands these with
 * the mediaList and isLoading states to MediaPages. showPagerTabs keeps a TabRow in step with that
 * same PagerState: swiping moves the selected tab, and tapping a tab scrolls the pager. showImages
 * and showFolders draw their grid only when not loading and fall back to showLoading otherwise.
 * showAlbumMedia reuses showImages through ImagesContent, with loading always off.
 */
package app.remote.ui

import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.media.MediaCategory
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.rememberGlidePreloadingData
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media
import kotlin.math.abs
import kotlinx.coroutines.launch

object GalleryScreens {

    const val DEFAULT_INDEX: Int = 0

    // Size of the thumbnails preloaded by Glide
    val THUMB_SIZE: Size = Size(50.0f, 50.0f)

    /**
     * The placeholder uses the same three columns, 80.dp padding and 2.dp spacing as the real
     * grids, so it fills the same layout while loadingItems supplies the cells.
     */
    @Composable
    fun showLoading() {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(80.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            loadingItems()
        }
    }

    /**
     * The MutableState holders themselves, not their current values, are passed on to MediaPages.
     */
    @Composable
    fun showMediaTabs(
        navController: NavHostController,
        mediaList: MutableState<List<Media>?>,
        isLoading: MutableState<Boolean>,
        defaultTab: MediaCategory,
    ) {

        // Labels stay in first-seen order with duplicates dropped: [Camera, Camera, Screenshots]
        // becomes [Camera, Screenshots]. A null list gives no albums.
        val albums = mediaList.value
            ?.map { it.albumLabel }
            ?.distinct()
            ?: emptyList()

        val context = LocalContext.current
        val isVideo = defaultTab == MediaCategory.Videos
        val isMusic = defaultTab == MediaCategory.Audio

        // Any category other than Videos or Audio gets the Images title.
        val title = when {
            isVideo -> "Videos"
            isMusic -> "Music"
            else -> "Images"
        }

        // Two pages, matching the two tabs ("All" and "Albums") that showPagerTabs draws for this
        // pager.
        val pagerState = rememberPagerState(pageCount = { 2 })
        // The result callback is empty, so whatever the launched activity returns is ignored; the
        // launcher is only handed to the top bar.
        val pickerLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { }

        Scaffold(
            topBar = { MediaTopBar(title, navController, context, pickerLauncher) },
        ) { innerPadding ->
            MediaPages(innerPadding, pagerState, mediaList, isLoading, isMusic, isVideo, albums, navController)
        }
    }

    /**
     * Draws the media list either as an audio list or as a three-column thumbnail grid whose
     * images Glide preloads at THUMB_SIZE.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun showImages(
        modifier: Modifier,
        mediaList: List<Media>?,
        isLoading: Boolean,
        isAudio: Boolean,
        isVideo: Boolean,
    ) {

        val context = LocalContext.current

        Column(
            modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp)
        ) {
            // While the media is still loading, only the loading placeholder is shown.
            if (!isLoading) {
                // On the audio path the list goes to audioItems as it is, null included, with no
                // Glide preloading.
                if (isAudio) {
                    val audioListState = GridStates.rememberAudioListState()
                    AudioList(
                        state = audioListState,
                        contentPadding = PaddingValues(80.dp),
                        arrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        audioItems(mediaList, context)
                    }
                } else {
                    Log.i("compositions", "ImagesScreen: ${mediaList?.size}")
                    // On this path mediaList must be non-null; the !! throws on null.
                    val preloadingData = rememberGlidePreloadingData(
                        data = mediaList!!,
                        preloadImageSize = THUMB_SIZE,
                        requestBuilderTransform = { item, requestBuilder -> requestBuilder.load(item.uri) },
                    )
                    // Video and image grids ask GridStates for their state under different names
                    // ("Video" or "Images").
                    val gridState = GridStates.rememberGridState(if (isVideo) "Video" else "Images")
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        state = gridState,
                        contentPadding = PaddingValues(80.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // imageItems gets both the preloading data and the plain list for the same
                        // items.
                        imageItems(preloadingData, mediaList, context, isVideo)
                    }
                }
            } else {
                showLoading()
            }
        }
    }

    /**
     * Draws one tile per album name; onAlbumClick is passed through to folderItems.
     */
    @Composable
    fun showFolders(
        albums: List<String>,
        isLoading: Boolean,
        onAlbumClick: (album: String) -> Unit,
    ) {
        Log.i("FoldersSize", "ShowFolders: ${albums.size}")
        // With isLoading set, the loading placeholder replaces the folder grid.
        if (!isLoading) {
            // The grid state is named after the first album, or "Null" when the list is empty.
            val gridState = GridStates.rememberGridState(albums.firstOrNull() ?: "Null")
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(80.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                folderItems(albums, onAlbumClick)
            }
        } else {
            showLoading()
        }
    }

    /**
     * Tab strip for the gallery pager: its selection, its indicator width and its tab clicks all
     * come from pagerState.
     */
    @Composable
    fun showPagerTabs(
        pagerState: PagerState,
    ) {
        val tabData = listOf("All", "Albums")
        val scope = rememberCoroutineScope()

        // The indicator shrinks while the pager is being swiped
        val indicatorWidth = if (pagerState.isScrollInProgress) {
            (1 - abs(pagerState.currentPageOffsetFraction)) * 49
        } else {
            // At rest the indicator is 49 wide. Mid-swipe with an offset fraction of 0.25 it is (1
            // - 0.25) * 49 = 36.75, and abs makes a negative offset of -0.25 shrink it the same
            // way.
            49f
        }
        // This spring, with a stiffness of 200, is handed to TabIndicator together with the
        // computed width.
        val indicatorSpec = spring<Dp>(stiffness = 200.0f)

        // selectedTabIndex reads pagerState.currentPage, so a swipe that changes the page also
        // moves the selection.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)),
            containerColor = AppColors.TabBackground,
            contentColor = Color.Transparent,
            indicator = { tabPositions ->
                TabIndicator(tabPositions, pagerState, indicatorSpec, indicatorWidth)
            },
            divider = { },
        ) {
            // A tap launches animateScrollToPage in the remembered scope. The current page's label
            // uses the highlight colour and the other label the normal text colour.
            tabData.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(title, color = if (pagerState.currentPage == index) AppColors.highlight else AppColors.textColor) },
                )
            }
        }
    }

    /** The folderMedia screen: the items of one album under the gallery's top bar. */
    @Composable
    fun showAlbumMedia(
        navigator: NavHostController,
        mediaList: List<Media>?,
        isAudio: Boolean,
        isVideo: Boolean,
    ) {
        val context = LocalContext.current
        // The result callback is empty; the launcher only feeds the top bar's action.
        val pickerLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { }
        // The list holds one album's items, so the first one names it.
        val title = mediaList?.firstOrNull()?.albumLabel ?: ""
        // Unlike showMediaTabs, this top bar is given kind 1. The content is drawn by
        // ImagesContent, which calls showImages with isLoading set to false.
        Scaffold(
            topBar = { MediaTopBar(title, navigator, context, pickerLauncher, 1) },
        ) { innerPadding ->
            ImagesContent(mediaList, isAudio, isVideo)(innerPadding)
        }
    }
}
