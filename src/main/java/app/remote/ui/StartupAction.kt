/*
 * Supplies a no-argument callback that applies the locale for the selected country and then picks
 * the next screen. The stored first-time flag chooses between going straight to intro with an
 * analytics event and showing a language interstitial whose completion runs a NavActionRunnable.
 * The only constructor sets kind to 0, so invoke always takes that branch.
 */
package app.remote.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ads.AdManager
import app.navigation.NavActionRunnable
import com.google.firebase.analytics.FirebaseAnalytics
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Country
import localization.LocaleManager
import java.util.Locale

/**
 * Applies the chosen language and then routes to intro or through an ad.
 */
class StartupAction : Function0<Any?> {
    val kind: Int
    val context: Context
    /**
     * Read when invoke runs, not when the action is built, so the latest selection is used.
     */
    val selectedCountry: MutableState<Country?>
    val activity: MainActivity
    val navController: NavHostController
    val adLoading: MutableState<Boolean>

    constructor(
        selectedCountry: MutableState<Country?>,
        adLoading: MutableState<Boolean>,
        navController: NavHostController,
        context: Context,
        activity: MainActivity
    ) {
        kind = 0
        this.context = context
        this.selectedCountry = selectedCountry
        this.activity = activity
        this.navController = navController
        this.adLoading = adLoading
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // With no country selected, the locale falls back to "en".
                val langCode = selectedCountry.value?.langCode ?: "en"
                val locale = Locale(langCode)
                LocaleManager.setNewLocale(context, locale)
                // The default is true, so a missing key counts as the first run; this code never
                // writes the flag.
                val isFirstTime = activity.preferences.prefs.getBoolean("isFirstTime", true)
                // The first-time path navigates and logs an event with no ad. The other path
                // leaves navigation to NavActionRunnable, passed to the interstitial.
                if (isFirstTime) {
                    // The current entry is popped before intro is pushed, so back does not return
                    // to this screen.
                    navController.popBackStack()
                    navController.navigate("intro")
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle()
                    bundle.putString("value", "language_to_intro_move")
                    firebaseAnalytics.logEvent("Language_to_Intro", bundle)
                } else {
                    val adId = com.bumptech.glide.AdUnitIds.interstitialLanguageId
                    val onDone = NavActionRunnable(navController, 13)
                    // adLoading is handed to the ad manager, and navigation happens only through
                    // onDone.
                    AdManager.showInterstitial(context, adLoading, adId, false, onDone)
                }
                return Unit
            }
        }
        // Reached only for a kind other than 0, which this constructor never sets.
        return Unit
    }
}
