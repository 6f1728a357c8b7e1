/*
 * Starts the application and its main activity under Robolectric. It checks the saved locale, the
 * Remote Config defaults, and when the premium screen is shown on launch, using the MyPrefs
 * preferences.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.AdUnitIds
import localestore.LocaleStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    @Test
    fun startsWithSavedLocaleAndRemoteConfig() {
        // Saved before onCreate so the start has a locale to apply.
        LocaleStore(app, Locale.ENGLISH).persistLocale(Locale.FRENCH)
        app.onCreate()
        // Runs the work posted to the main looper during start before anything is checked.
        ShadowLooper.idleMainLooper()
        assertEquals("fr", app.resources.configuration.locales[0].language)
        // the Remote Config defaults reached the ad-id holder and the premium settings
        assertTrue(AdUnitIds.interstitialHomeId.isNotEmpty())
        assertEquals(1, prefs.getInt("premiumCycle", 0))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertEquals(Locale.FRENCH, Locale.getDefault())
    }

    private fun launch(count: Int, cycle: Int, showBilling: Boolean): Boolean {
        // Cleared first, so the returned flag reflects this launch only; commit writes the values
        // before the activity starts.
        MyApplication.showPremium = false
        prefs.edit().putInt("premiumShowCount", count).putInt("premiumCycle", cycle).putBoolean("showBilling", showBilling).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return MyApplication.showPremium
    }

    @Test
    fun premiumShowsOnEveryCycleWhileBillingIsOn() {
        // With cycle 3, count 3 shows the screen and count 4 does not; the launch raises the count
        // by one in both cases.
        assertTrue(launch(count = 3, cycle = 3, showBilling = true))
        assertEquals(4, prefs.getInt("premiumShowCount", 0))
        assertFalse(launch(count = 4, cycle = 3, showBilling = true))
        assertEquals(5, prefs.getInt("premiumShowCount", 0))
        // billing off: never shown, and the count stays
        assertFalse(launch(count = 6, cycle = 3, showBilling = false))
        assertEquals(6, prefs.getInt("premiumShowCount", 0))
    }
}
