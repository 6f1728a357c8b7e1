/*
 * Provides small building blocks for the intro screens: a screen-view logger, a page indicator, an
 * arrow icon, a card color and a small native ad. TrackScreenView and SmallNativeAd do their side
 * work from composition, one through an effect and the other through a view factory. SmallNativeAd
 * reads its unit id through IntroAdConfig and passes the inflated binding, the ad holder and a
 * performance trace to AdListenerAdapter.
 */
package app.intro

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.AdListenerAdapter
import app.ads.SmallNativeWithoutMediaBindingInflater
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.bumptech.glide.AdUnitIds
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance

/** Logs that the screen [name] was shown (Firebase Analytics screen view). */
@Composable
fun TrackScreenView(name: String) {
    val context = LocalContext.current
    // Because the effect is keyed on name, the event is logged once when this enters composition
    // and again only if name changes, not on each recomposition.
    LaunchedEffect(name) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}

/** One dot per page; the current page's dot is larger and dark. */
@Composable
fun PagerIndicator(pagerState: PagerState) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // With 3 pages and page 1 current, this draws an 8dp light gray dot, then a 10dp black
        // dot, then another 8dp gray dot.
        repeat(pagerState.pageCount) { page ->
            val current = page == pagerState.currentPage
            Box(
                Modifier.padding(3.dp).size(if (current) 10.dp else 8.dp)
                    .background(if (current) Color.Black else Color.LightGray, CircleShape)
            )
        }
    }
}

fun arrowForwardIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowForward

val CardBackground = Color(0xFFF1F1F1)

/** The intro screen's native ad. */
object IntroAdConfig {
    // This is a getter, so the id is read from AdUnitIds on every access rather than stored.
    val adUnitId: String get() = AdUnitIds.nativeIntroId
}

/**
 * A small native ad without media (layout small_native_without_media): its loading text shows
 * until the ad is bound, and both leave when the load fails. Premium users get none.
 */
@Composable
fun SmallNativeAd(config: IntroAdConfig) {
    // While the activity's ready flag is set, nothing is composed and no ad is requested. The cast
    // requires the host activity to be MainActivity.
    if ((LocalActivity.current as MainActivity).ready) return
    // The factory runs once when the view is created, so the ad loads once rather than on every
    // recomposition. The layout is returned before loading ends, and the ObjectRef lets the
    // forNativeAd callback hand the loaded ad to the listener.
    AndroidView(modifier = Modifier.fillMaxWidth(), factory = { context ->
        val binding = SmallNativeWithoutMediaBindingInflater.smallNativeWithoutMediaInflater(LayoutInflater.from(context), null, false)
        val nativeAd = kotlin.jvm.internal.Ref.ObjectRef<NativeAd>()
        AdLoader.Builder(context, config.adUnitId)
            .forNativeAd { nativeAd.element = it }
            .withAdListener(AdListenerAdapter(binding, 1, nativeAd, FirebasePerformance.startTrace("Native-load-time")))
            .build()
            .loadAd(AdRequest.Builder().build())
        binding.root
    })
}
