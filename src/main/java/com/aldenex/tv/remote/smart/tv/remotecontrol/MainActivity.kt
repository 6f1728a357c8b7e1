/*
 * Hosts the app's Compose UI in a single activity and decides at creation whether the premium
 * offer should be flagged for this launch. Hilt fills the injected fields during super.onCreate,
 * so preferences can only be read after that call. The font scale is clamped in attachBaseContext,
 * before any resources exist. Each onCreate then reads a launch counter and cycle from
 * PrefsHelper, may set MyApplication.showPremium, starts DataStoreCollector in the background and
 * sets AppContent as the content.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.content.edit
import app.ads.AppOpenAdManager
import app.prefs.PrefsHelper
import app.state.AppState
import app.ui.AppContent
import app.ui.DataStoreCollector
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.SubscriptionPreferences

/**
 * Hilt generates Hilt_MainActivity from this annotation, and that base class performs the field
 * injection.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    private var remoteFlowStarted = false

    @Inject
    lateinit var appState: AppState

    @Inject
    lateinit var preferences: PrefsHelper

    @Inject
    lateinit var adManager: AppOpenAdManager

    /**
     * Compose state: composables that read it recompose when its value changes.
     */
    val premiumState = androidx.compose.runtime.mutableStateOf(false)

    /** True for a premium user: set from [dataStore]'s stored purchase flag. */
    var ready = false

    /** The "boss_remote_subs" purchase store and the flows read from it. */
    val dataStore by lazy { SubscriptionPreferences(this) }
    override fun attachBaseContext(newBase: Context?) {
        // Caps the font scale at 1.0.
        val newOverride = Configuration(newBase?.resources?.configuration)
        // A system scale of 1.3 becomes 1.0, while 0.85 stays 0.85, so text can shrink but never
        // grow.
        newOverride.fontScale = min(1.0f, newOverride.fontScale)
        // The override must be applied before the activity's resources are first created, which is
        // why this runs in attachBaseContext.
        applyOverrideConfiguration(newOverride)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // premiumShowCount counts launches on which billing was enabled, and premiumCycle must be
        // nonzero because the modulo below divides by it.
        val setupTime = preferences.prefs.getInt("premiumShowCount", 0)
        val showPremiumAt = preferences.prefs.getInt("premiumCycle", 1)
        val premiumEnabled = preferences.prefs.getBoolean("showBilling", true)

       if (premiumEnabled) {
            // With a cycle of 3, counts 0, 3 and 6 flag the offer. With the default cycle of 1,
            // every launch flags it.
            if (setupTime % showPremiumAt == 0) {
                // The flag is process-wide and is only ever set to true here, so it stays set for
                // later activity creations in the same process.
                MyApplication.showPremium = true
            }

            // The counter advances only while showBilling is true, so launches with billing off
            // don't move the cycle.
            preferences.prefs.edit {
                putInt("premiumShowCount", setupTime + 1)
            }
        }

        // DataStoreCollector runs on an IO thread, and this scope is not tied to the
        // activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            DataStoreCollector(this@MainActivity).run()
        }

        setContent {
            AppContent(this@MainActivity, 1)
        }


    }


    override fun onDestroy() {
        super.onDestroy()
    }


}
