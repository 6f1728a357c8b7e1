/*
 * Builds two Compose screens: a three-page intro pager with back and next controls and an ad slot
 * beneath, and a paywall screen made of a top bar and content inside a Scaffold. The intro keeps
 * its page in a PagerState that drives which image and texts show, whether the back button is
 * visible, and which icon the next button uses. The next button's click is produced by
 * StartupActions, which receives that pager state, the image array, the coroutine scope, the nav
 * controller and the activity. The paywall creates two MutableState flags and passes both to
 * PremiumTopBar, so the top bar and this screen share them.
 */
package app.intro

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.navigation.NavHostController
import app.billing.BillingViewModel
import app.navigation.PremiumContent
import app.navigation.PremiumTopBar
import app.navigation.StartupActions
import app.tvremote.setNavigationBarVisible
import app.widgets.LoadingDialog
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream

/**
 * Holds the mutable adOnNextClose flag, so every caller in the process sees the same value, along
 * with the two screen composables.
 */
object IntroScreenUtils {

    /** Whether the paywall's next close waits behind the pro interstitial (StartupActions' last kind). */
    @JvmField
    var adOnNextClose = false

    @Composable
    fun IntroScreen(navController: NavHostController) {
        TrackScreenView("IntroScreen")
        val context = LocalContext.current
        // Hard cast: the screen must be hosted directly by MainActivity, otherwise composition
        // throws ClassCastException.
        val mainActivity = context as MainActivity
        // images, texts and subtexts are parallel arrays indexed by page and must stay the same
        // length. For example, page 2 shows intro_3 with screen_mirroring and cast_photo_video.
        val images = arrayOf(
            R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3
        )

        val texts = arrayOf(
            R.string.smart_remote,
            R.string.access_all_channels,
            R.string.screen_mirroring
        )

        val subtexts = arrayOf(
            R.string.connect_to_android_ir_roku,
            R.string.launch_fav_channel,
            R.string.cast_photo_video
        )

        // With enabled set to false this handler never intercepts back presses, so system back
        // behaves as if it were not registered.
        BackHandler(enabled = false) {}

        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(vertical = 16.dp)
        ) {
            // The page count comes from texts.size, which is 3, so adding a page means extending
            // all three arrays.
            val pagerState = rememberPagerState {
                texts.size
            }
            // weight(1f) gives the pager whatever height is left after the 60dp control row and
            // the ad box.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
            ) { page ->
                Box(modifier = Modifier.fillMaxSize()) {

                    // FillBounds stretches the drawable to the image bounds without keeping its
                    // aspect ratio.
                    Image(
                        modifier = Modifier.fillMaxWidth(),
                        painter = painterResource(
                            id = images[page]
                        ),
                        contentScale = ContentScale.FillBounds,
                        contentDescription = null
                    )

                    // Aligned to the bottom of the same Box, this column draws the page texts over
                    // the lower part of the image.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Text(
                            text = stringResource(id = texts[page]),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = stringResource(id = subtexts[page]),
                        )
                    }
                }
            }

            // The scope is tied to this composition, so a page scroll still in progress is
            // cancelled when the screen leaves.
            val coroutine = rememberCoroutineScope()
            Row(
                modifier = Modifier
                    .height(60.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Round button look shared by the back and next buttons
                val buttonModifier = Modifier
                    .padding(8.dp)
                    .shadow(2.dp, CircleShape)
                    .clip(CircleShape)
                    .background(Color.Black, CircleShape)
                    .padding(12.dp)

                // The three weight(1f) cells split the row into equal thirds. The back cell keeps
                // its third even while the button is hidden, so the indicator stays centred.
                Row(modifier = Modifier.weight(1f)) {
                    // Hidden on page 0 because there is no earlier page to go back to.
                    AnimatedVisibility(visible = pagerState.currentPage != 0) {
                        Box(
                            modifier = buttonModifier.clickable {
                                coroutine.launch {
                                    // Visible only when currentPage is 1 or more, so the target is
                                    // never negative. From page 2 it scrolls to page 1.
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                }
                            },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.back),
                                tint = Color.White
                            )
                        }
                    }
                }

                Box(modifier = Modifier.weight(1f)) {
                    PagerIndicator(pagerState)
                }

                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Box(
                        // Every page but the last advances one page. The last page ends the intro
                        // (StartupActions kind 1).
                        modifier = buttonModifier.clickable(onClick = StartupActions(pagerState, images, coroutine, navController, mainActivity)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = if (pagerState.currentPage < 2) arrowForwardIcon() else Icons.Filled.Check,
                            contentDescription = stringResource(R.string.next),
                            tint = Color.White
                        )
                    }
                }
            }

            // The rounded clip also clips the ad view drawn inside the box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(CardBackground)
            ) {
                SmallNativeAd(IntroAdConfig)
            }
        }
    }

    @Composable
    fun PremiumScreen(
        navController: NavHostController,
        billingViewModel: BillingViewModel
    ) {
        val context = LocalContext.current
        val activity = LocalActivity.current
        if (activity != null) {
            // This runs during composition rather than in an effect, so the navigation bar is
            // hidden again on every recomposition. Nothing happens when there is no hosting
            // activity.
            setNavigationBarVisible(false, activity)
        }
        // The flag is false on the first composition. LaunchedEffect(Unit) runs once after that
        // composition and sets it to true, so readers see false on the first frame and true
        // afterwards. It uses plain remember, so a configuration change resets it to false.
        val isReady = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            isReady.value = true
        }
        BackHandler(enabled = false) {}
        // Shared with PremiumTopBar. While it is true, the loading dialog is composed over the
        // screen, and it disappears as soon as the value turns false.
        val isAdLoading = remember { mutableStateOf(false) }
        if (isAdLoading.value) {
            LoadingDialog(stringResource(R.string.ad_is_loading))
        }
        // contentColor sets white as the default content colour, and paddingValues pass the top
        // bar's inset on to PremiumContent.
        Scaffold(
            topBar = { PremiumTopBar(context, navController, isAdLoading, isReady) },
            contentColor = Color.White
        ) { paddingValues ->
            PremiumContent(paddingValues, billingViewModel, context)
        }
    }

}
