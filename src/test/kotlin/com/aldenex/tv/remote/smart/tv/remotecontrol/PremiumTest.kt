/*
 * Tests the paywall in a minimal host with a placeholder remote route and the app's premium
 * screen. One test closes the paywall three times and checks that only the second close waits
 * before going back. The other opens the paywall and taps a plan with no store answering. It then
 * drives the app's billing callbacks with a pending purchase and then a purchased one, reading the
 * DataStore to see the premium flag and timestamp written.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.billing.BillingCallbacks
import app.billing.BillingViewModel
import app.billing.PurchaseCallback
import app.billing.dataStore
import app.intro.IntroScreenUtils
import app.tvremote.lastActionTime
import app.tvremote.promptPremium
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class PremiumTest {

    /**
     * A purchase built from JSON with an empty signature; only purchaseState and the token that
     * follows it differ between calls.
     */
    private fun purchase(state: Int) = Purchase(
        """{"orderId":"GPA.1","productId":"premium_01","purchaseTime":1700000000000,"purchaseState":$state,"purchaseToken":"token-$state","quantity":1}""",
        "",
    )

    /**
     * Blocks until the DataStore yields its current preferences.
     */
    private fun stored(context: Context) = runBlocking { context.dataStore.data.first() }

    /**
     * Polls for up to ten seconds, moving the looper 100 ms and sleeping 20 ms real time per round
     * so background writes can land; check throws on timeout.
     */
    private fun waitFor(screen: Screen, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            screen.advance(100)
            Thread.sleep(20)
        }
    }

    private lateinit var nav: NavHostController

    /** A locked control's screen, and the paywall as the app hosts it. */
    private fun start(activity: MainActivity): Screen {
        // nav is set when this content composes, so start must run before a test navigates.
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "remote") {
                composable("remote") { Text("Remote") }
                composable("premium") { IntroScreenUtils.PremiumScreen(nav, viewModel()) }
            }
        }
        return Screen(activity).apply { advance(500) }
    }

    @Test
    fun theCloseGoesBackAndEverySecondCloseWaitsBehindTheProInterstitial() {
        val screen = start(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        IntroScreenUtils.adOnNextClose = false
        for (close in 1..3) {
            // past the close's two-second throttle
            lastActionTime = 0
            nav.navigate("premium")
            screen.advance(1000)
            // Matches a node or any of its descendants by the content description Close, so
            // containers of the icon match too.
            fun SemanticsNode.isClose(): Boolean = config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") || children.any { it.isClose() }
            screen.clickables().last { it.isClose() }.config[SemanticsActions.OnClick].action!!()
            // the second close is held until the interstitial's load (no fill) answers
            assertEquals("close $close", if (close == 2) "premium" else "remote", nav.currentDestination?.route)
            // The route is checked again after the 500 ms advance, so the held close must have
            // returned by then.
            screen.advance(500)
            assertEquals("remote", nav.currentDestination?.route)
        }
        screen.close()
    }

    @Test
    fun lockedUntilTheBillingCallbacksSeeAPurchase() {
        // No store answers here: a locked control opens the paywall, which shows its plans without
        // prices, and its purchase button opens nothing.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = start(activity)
        nav.promptPremium()
        screen.advance(1000)
        assertEquals("premium", nav.currentDestination?.route)
        for (text in listOf("1 Month", "LifeTime", "Annual", "Enable Free Trial", "Privacy Policy", "Manage Subscriptions")) {
            assertTrue(text, screen.shows(text))
        }
        screen.tap("1 Month")
        assertTrue(screen.shows("Continue"))
        screen.tap("Continue")
        assertEquals("premium", nav.currentDestination?.route)
        // Tapping Continue with no store answering leaves both the route and the premium state
        // unchanged.
        assertFalse(activity.premiumState.value)

        // The callbacks of the app's billing view model: a pending purchase keeps it locked, a
        // purchased one unlocks it, and the next launch reads it from the store.
        val billingViewModel = ViewModelProvider(activity)[BillingViewModel::class.java]
        val callbacks = BillingCallbacks(billingViewModel.billing, 1, PurchaseCallback(billingViewModel, 1), null)
        // Response code 0 is the billing library's OK.
        val ok = BillingResult.newBuilder().setResponseCode(0).build()
        val store = activity.dataStore
        callbacks.onQueryPurchasesResponse(ok, mutableListOf(purchase(4)))
        // Waits until the flag has been written at all, so the false read next is the stored value
        // and not a missing key.
        waitFor(screen) { stored(activity)[store.flagKey] != null }
        assertEquals(false, stored(activity)[store.flagKey])
        assertFalse(activity.premiumState.value)

        callbacks.onQueryPurchasesResponse(ok, mutableListOf(purchase(0)))
        // Waits for both the live state and the stored timestamp, which may be written at
        // different times.
        waitFor(screen) { activity.premiumState.value && stored(activity)[store.timestampKey] != null }
        assertEquals(true, stored(activity)[store.flagKey])
        assertTrue(stored(activity)[store.timestampKey]!! > 0)
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nextScreen = Screen(next)
        // The new activity must become ready after reading the stored purchase.
        waitFor(nextScreen) { next.ready }
        screen.close()
        nextScreen.close()
    }
}
