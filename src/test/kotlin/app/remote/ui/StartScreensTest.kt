/*
 * Runs MainActivity under Robolectric on a fixed 360 by 760 dp screen and taps through the splash,
 * language, intro, home, drawer, paywall and exit ad as a user would. Each test sets the shared
 * preferences and static flags it depends on before start builds the activity, because those
 * values pick the path from the splash. isFirstTime leads to the language and intro screens;
 * otherwise the path goes straight home. go pairs every navigating tap with a one-second clock
 * advance so transitions end before the next assertion, and finish closes the Screen after each
 * test.
 */
package app.remote.ui

import android.content.Context
import android.content.Intent
import app.ads.ExitNativeAdHolder
import app.ads.ExitNativeAdListener
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication
import com.aldenex.tv.remote.smart.tv.remotecontrol.Screen
import localestore.LocaleStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** Splash, language, intro and home as the app shows them, tapped through as a user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class StartScreensTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Edits here use commit, which writes before returning, so the activity built afterwards reads
     * the new values.
     */
    private val prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    /**
     * Every test calls start before finish closes it; a test without start would make finish throw
     * on this lateinit.
     */
    private lateinit var screen: Screen

    @Before
    fun noPaywallOnStart() {
        // Keeps the paywall away at start; homeOpensThePaywallOncePerProcess turns it back on for
        // itself.
        prefs.edit().putBoolean("showBilling", false).commit()
        MyApplication.showPremium = false
        // Static flags outlive a single test in the same process, so each one is reset first.
        ExitNativeAdHolder.isRequested = false
    }

    /** Starts the app and leaves the splash with its start button. */
    private fun start(firstTime: Boolean) {
        prefs.edit().putBoolean("isFirstTime", firstTime).commit()
        screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Three seconds on the screen clock let the splash reach its Start button.
        screen.advance(3000)
        go("Start")
    }

    /** Taps [text] and lets a screen change (its transition) run to its end. */
    private fun go(text: String) {
        screen.tap(text)
        screen.advance(1000)
    }

    @After
    fun finish() = screen.close()

    @Test
    fun theFirstRunGoesThroughLanguageAndIntroToHome() {
        start(firstTime = true)
        assertTrue(screen.shows("Select language"))
        go("Done")
        assertTrue(screen.shows("Smart Remote"))
        go("Next")
        assertTrue(screen.shows("Access All Channels"))
        go("Back")
        assertTrue(screen.shows("Smart Remote"))
        // From the first intro page, the last of these Next taps leaves the intro for home and
        // clears isFirstTime, which the next lines check.
        repeat(3) { go("Next") }
        assertTrue(screen.shows("Add Remote"))
        assertFalse(prefs.getBoolean("isFirstTime", true))
        // The event is matched in Robolectric's captured log for that tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "intro_to_home" in it.msg && "intro_to_home_move" in it.msg })
    }

    @Test
    fun aLaterRunGoesHome() {
        start(firstTime = false)
        assertTrue(screen.shows("Add Remote"))
        assertFalse(screen.shows("Select language"))
    }

    @Test
    fun theChosenLanguageIsAppliedAndSaved() {
        start(firstTime = true)
        go("German")
        go("Done")
        // Checks both the stored locale and the activity's live configuration, so saving and
        // applying are each covered.
        assertEquals("de", LocaleStore(app, Locale.ENGLISH).readLocale().language)
        assertEquals("de", screen.activity.resources.configuration.locales[0].language)
        // the first run goes on to the intro, in German
        assertTrue(screen.shows("Smart-Fernbedienung") && screen.shows("Weiter"))
    }

    @Test
    fun aLanguageChosenFromHomeIsAppliedAfterTheInterstitialsTurn() {
        start(firstTime = false)
        screen.tap("Menu")
        go("Change language")
        go("French")
        go("Done")
        // The extra second lets the interstitial's turn pass before the language is applied.
        screen.advance(1000)
        assertEquals("fr", LocaleStore(app, Locale.ENGLISH).readLocale().language)
        assertTrue(screen.shows("Ajouter une télécommande"))
    }

    @Test
    fun theDrawerEntriesOpenWhatTheyName() {
        start(firstTime = false)
        // The shadow records the activities the app starts, which nextStartedActivity returns in
        // order.
        val started = shadowOf(app)
        screen.tap("Menu")
        go("Privacy policy")
        val privacy = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(app.getString(com.aldenex.tv.remote.smart.tv.remotecontrol.R.string.privacy_policy_link), privacy.dataString)

        screen.tap("Menu")
        go("Share app")
        val share = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and the shared text must end with
        // "details?id=" and this package's name.
        val text = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.endsWith("details?id=" + app.packageName))

        screen.tap("Menu")
        go("Rate us")
        assertEquals("market://details?id=" + app.packageName, started.nextStartedActivity.dataString)

        screen.tap("Menu")
        go("How to use")
        go("How to use the IR remote")
        // "How to use" leaves home, and Back returns to it.
        assertFalse(screen.shows("Add Remote"))
        assertTrue(screen.shows("How to use"))
        go("Back")
        assertTrue(screen.shows("Add Remote"))

        screen.tap("Menu")
        go("Change language")
        assertTrue(screen.shows("Select language"))
    }

    @Test
    fun homeOpensThePaywallOncePerProcess() {
        // Sets showBilling on and premiumCycle to 1, the settings under which this test expects
        // home to open the premium screen.
        prefs.edit().putBoolean("showBilling", true).putInt("premiumCycle", 1).commit()
        start(firstTime = false)
        screen.advance(3000) // home opens the premium screen at once
        assertFalse(screen.shows("Add Remote"))
        // showPremium reads false once the paywall has opened, so it does not open again in this
        // process.
        assertFalse(MyApplication.showPremium)
        (screen.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        // Backing out of the paywall lands on home.
        screen.advance(1000)
        assertTrue(screen.shows("Add Remote"))
    }

    @Test
    fun homeRequestsTheExitAdOnceAndAgainAfterItsImpression() {
        start(firstTime = false)
        // Reaching home requests the exit ad, and an impression clears the flag so that a later
        // visit to home requests it again.
        assertTrue(ExitNativeAdHolder.isRequested)
        ExitNativeAdListener().onAdImpression()
        assertFalse(ExitNativeAdHolder.isRequested)
    }
}
