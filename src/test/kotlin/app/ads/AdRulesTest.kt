/*
 * Checks the ad rules on a running MainActivity under Robolectric. The tests cover when an
 * interstitial is skipped, requested or held back; how the splash app-open load always lets the
 * start go on; how a resume shows a fresh app-open ad and drops a stale one; and on which routes
 * the banner appears. All tests share the static AdManager.showCount and
 * NetworkUtils.adCooldownUntil, so start resets both. Time moves only through the main looper,
 * which idle and Screen.advance run. Ad loads here get no fill, so each load fails.
 */
package app.ads

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import app.network.NetworkUtils
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import com.aldenex.tv.remote.smart.tv.remotecontrol.Screen
import com.bumptech.glide.AdUnitIds
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdRulesTest {
    private lateinit var activity: MainActivity
    /**
     * loading mirrors the flag that AdManager raises while an ad loads. runs counts the guarded
     * action's calls, so the assertions can tell skipped, waiting and finished calls apart.
     */
    private val loading = mutableStateOf(false)
    private var runs = 0
    private val action: () -> Unit = { runs++ }

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // With showCount 3, the first counted call skips (3 % 3 is 0). A cooldown end of 0 lies in
        // the past.
        AdManager.showCount = 3
        NetworkUtils.adCooldownUntil = 0
    }

    /** Runs what is left on the main looper, which the next test would otherwise lose. */
    @After
    fun finish() = idle()

    /**
     * Runs the main-looper tasks due within millis and moves the clock forward by that much. With
     * 0 it runs only what is already due.
     */
    private fun idle(millis: Long = 0) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /**
     * Always asks for the home interstitial. showEveryTime true is the counted mode, where only
     * some calls load.
     */
    private fun show(showEveryTime: Boolean = true) =
        AdManager.showInterstitial(activity, loading, AdUnitIds.interstitialHomeId, showEveryTime, action)

    @Test
    fun premiumAndOfflineRunTheActionWithoutAnAd() {
        // ready set means premium here: the action runs at once and loading never turns on.
        activity.ready = true
        show(showEveryTime = false)
        assertEquals(1, runs)
        assertFalse(loading.value)

        activity.ready = false
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // A null active network counts as offline, so this call also runs the action without a
        // load. showCount stays 3 because neither call moved it.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        show(showEveryTime = false)
        assertEquals(2, runs)
        assertFalse(loading.value)
        assertEquals(3, AdManager.showCount)
    }

    @Test
    fun oneCallInThreeLoadsAndTheActionRunsAfterAFailedLoad() {
        show() // 3 % 3 != 1: skipped
        assertEquals(1, runs)
        assertFalse(loading.value)
        assertEquals(4, AdManager.showCount)
        show() // 4 % 3 == 1: an ad is requested and the action waits for it
        assertTrue(loading.value)
        assertEquals(1, runs)
        idle() // no fill
        assertEquals(2, runs)
        assertFalse(loading.value)
        show() // the count only moves when an ad shows, so it loads again
        assertTrue(loading.value)
        idle()
        assertEquals(3, runs)

        AdManager.showCount = 3
        show(showEveryTime = false) // no counting: every call loads
        assertTrue(loading.value)
        idle()
        assertEquals(4, runs)
    }

    @Test
    fun aShownAdHoldsTheNextOneBackForTenSecondsAndItsDismissRunsTheAction() {
        AdManager.showCount = 4
        // A callback built by hand lets the test fire show and dismiss without a real ad. Showing
        // raises showCount by one and starts the cooldown.
        val shown = AdContentCallback(0, loading, action)
        shown.onAdShowedFullScreenContent()
        assertEquals(5, AdManager.showCount)
        // Back to 4, which would load in counted mode (4 % 3 == 1), so the skip on the next call
        // comes from the cooldown alone.
        AdManager.showCount = 4

        show() // within the cooldown: no ad
        assertEquals(1, runs)
        assertFalse(loading.value)
        loading.value = true // the shown ad is closed
        shown.onAdDismissedFullScreenContent()
        assertEquals(2, runs)
        assertFalse(loading.value)

        // A cooldown that ended a millisecond ago lets the counted call at 4 load again.
        NetworkUtils.adCooldownUntil = System.currentTimeMillis() - 1
        show()
        assertTrue(loading.value)
    }

    @Test
    fun theSplashAppOpenAdNeverBlocksTheStart() {
        var done = 0
        // With no fill the load fails, and the callback runs once the looper idles.
        AdManager.loadAppOpenAd(activity) { done++ }
        idle()
        assertEquals(1, done) // no fill: the start goes on

        activity.ready = true // premium: no ad, the start goes on after 5 s
        AdManager.loadAppOpenAd(activity) { done++ }
        // Nothing has run at 4.9 s and the callback has run by 5.1 s, so the premium wait falls
        // between the two.
        idle(4900)
        assertEquals(1, done)
        idle(200)
        assertEquals(2, done)

        activity.ready = false // the ad id is not known yet: asks again every 2 s
        val id = AdUnitIds.splashAppOpenId
        AdUnitIds.splashAppOpenId = ""
        AdManager.loadAppOpenAd(activity) { done++ }
        // 4.1 s covers two 2 s retries, and neither calls back while the id is empty.
        idle(4100)
        assertEquals(2, done)
        AdUnitIds.splashAppOpenId = id
        // With the id back, the next retry loads, fails with no fill and calls back within 2 s.
        idle(2000)
        assertEquals(3, done)
    }

    /**
     * Counts show calls instead of displaying anything. The callback field can be set, so the test
     * can fire the dismiss itself.
     */
    private class LoadedAd : AppOpenAd() {
        var shown = 0
        override var fullScreenContentCallback: FullScreenContentCallback? = null
        override fun show(activity: Activity) {
            shown++
        }
    }

    @Test
    fun onResumeAFreshAppOpenAdShowsBehindTheWelcomeDialog() {
        val manager = activity.adManager
        assertFalse(manager.isLoadingAd) // the load made at start failed (no fill)
        // onStateChanged is called directly with ON_RESUME, so no real lifecycle change is needed.
        val onResume = AppLifecycleObserver(manager, 0)
        val ad = LoadedAd()
        manager.appOpenAd = ad
        // A load time of now makes the ad fresh.
        manager.loadTimeMillis = Date().time
        onResume.onStateChanged(activity, Lifecycle.Event.ON_RESUME)
        assertEquals(1, ad.shown)
        assertEquals(2, AdManager.showCount)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Welcome Back", dialog.findViewById<TextView>(R.id.txtWelcome)!!.text)

        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertFalse(dialog.isShowing)
        assertNull(manager.appOpenAd)
        assertTrue(manager.isLoadingAd) // the next one is preloaded
        idle()

        val old = LoadedAd() // older than 3 hours: dropped, and a new one is loaded
        manager.appOpenAd = old
        // One millisecond past three hours, so the age check counts the ad as stale.
        manager.loadTimeMillis = Date().time - 3 * 3600000L - 1
        onResume.onStateChanged(activity, Lifecycle.Event.ON_RESUME)
        assertEquals(0, old.shown)
        assertNull(manager.appOpenAd)
        assertTrue(manager.isLoadingAd)
    }

    /**
     * Walks the view tree depth first and returns the first AdView, or null when none is attached.
     */
    private fun adView(view: View = activity.window.decorView): AdView? =
        view as? AdView ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { adView(group.getChildAt(it)) }
        }

    @Test
    fun theBannerIsHiddenOnTheStartRoutesAndShownElsewhereAfter800msWithARetryAfter30s() {
        val route = mutableStateOf("splash")
        // The route is held in state, so changing it recomposes the banner.
        activity.setContent { RouteBanner(Modifier, route.value) }
        val screen = Screen(activity)
        for (hidden in listOf("splash", "language", "intro", "premium")) {
            route.value = hidden
            // A full second on each hidden route is longer than the 800 ms delay, so a banner that
            // was only late would show up.
            screen.advance(1000)
            assertFalse(screen.texts().toString(), screen.shows(activity.getString(R.string.banner_placeholder)))
            assertNull(adView())
        }
        route.value = "home"
        screen.advance(100)
        assertTrue(screen.shows(activity.getString(R.string.banner_placeholder)))
        assertNull(adView())
        // 100 plus 800 ms on home passes the delay, and an AdView is attached.
        screen.advance(800)
        val first = adView()
        assertNotNull(first)
        screen.advance(30_000) // the load failed: a new banner is requested
        // A different instance shows that the banner was replaced, not kept.
        assertNotSame(first, adView())
        assertNotNull(adView())
        screen.close()
    }
}
