/*
 * Shows an ad banner at the bottom of most routes, over a gray placeholder that stays until an ad
 * loads. RouteBanner holds the state. The visible flag follows the route after a short pause, and
 * dismissed hides the placeholder once an ad loads. A failed load sets loadFailed, which bumps
 * counter 30 seconds later so the banner is rebuilt and requests again. AdaptiveBanner sizes the
 * ad to the screen width and lets BannerAdFactory build the AdView inside an AndroidView.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import widgets.BannerPlaceholder

@Composable
public fun AdaptiveBanner(onAdLoaded: () -> Unit, adFailed: () -> Unit) {
    val activity = LocalContext.current as Activity
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Converting to pixels and dividing by density gives the screen width back in dp, truncated:
    // 411 dp at density 2.625 is 1078.875 px, and 1078.875 / 2.625 gives 411.
    val adWidth = (with(density) { configuration.screenWidthDp.dp.toPx() } / density.density).toInt()

    // Remembered with no keys, so a later width change while this call stays composed does not
    // resize the ad.
    val adSize = remember {
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    Bundle().putString("collapsible", "bottom")

    // AndroidView calls its factory only when it creates its view, so a new factory from changed
    // keys does not reload the ad; the key on counter in RouteBanner is what forces a new view.
    val bannerFactory = remember(adFailed, adSize, onAdLoaded) {
        BannerAdFactory(adSize, 0, adFailed, onAdLoaded)
    }
    @Suppress("UNCHECKED_CAST")
    val factory = bannerFactory as (Context) -> View

    AndroidView(factory = factory, modifier = Modifier.fillMaxWidth(1.0f))
}

@Composable
public fun RouteBanner(modifier: Modifier, currentRoute: String) {
    val loadFailed = rememberSaveable { mutableStateOf(false) }
    val dismissed = rememberSaveable { mutableStateOf(false) }

    // Ads stay off on the splash, language, intro and premium routes; any other route string shows
    // them.
    val show = !currentRoute.equals("splash") && !currentRoute.equals("language") &&
            !currentRoute.equals("intro") && !currentRoute.equals("premium")
    // Plain remember, unlike the saved states: after recreation it starts false, and the effect
    // below sets it again after the delay.
    val visible = remember { mutableStateOf(false) }

    LaunchedEffect(show) {
        bannerVisibilityDelay(show, visible)
    }

    val counter = rememberSaveable { mutableIntStateOf(0) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter) {
        // One check per counter value, 30 s after that value is set: a flagged failure bumps the
        // counter, which restarts this effect and, through key below, rebuilds the banner.
        LaunchedEffect(counter.intValue) {
            bannerRetryCounter(loadFailed, counter)
        }
        // FULL_BANNER is 60 dp tall, so the slot is 56 dp. The ad view is composed later in the
        // outer Box, so it draws over this placeholder.
        Box(
            modifier = Modifier.fillMaxWidth(1.0f).height((AdSize.FULL_BANNER.height - 4).dp).align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center) {
            if (show && !dismissed.value) {
                Image(
                    painter = painterResource(R.drawable.ic_ad_view),
                    contentDescription = "",
                    modifier = Modifier.fillMaxHeight(1.0f).background(Color.Gray, RectangleShape))
                BannerPlaceholder(Modifier.fillMaxHeight(1.0f).padding(1.dp))
            }
        }

        if (show && visible.value) {
            // Once each time the banner is shown, not on every composition: the loaded ad's
            // dismissal stays.
            LaunchedEffect(Unit) { dismissed.value = false }
            // The load callback hides the placeholder, and the failure callback flags a retry.
            // Each retry (a new counter) makes a new banner view, which sends a new request.
            key(counter.intValue) {
            AdaptiveBanner(
                { dismissed.value = true },
                { loadFailed.value = true })
            }
        }

        Log.i("AdsRequests", "BannerAd: ${counter.intValue}")
    }
}
