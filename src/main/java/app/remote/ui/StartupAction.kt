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
 * kind 0 applies the chosen language and then routes to intro or through an ad. kind 1 clears
 * secondaryState and then shows a cached ad before a device is selected (StartupActionDevice.kt).
 */
class StartupAction : Function0<Any?> {
    val kind: Int
    val context: Context
    val primaryState: MutableState<Country?>
    val owner: Any?
    val target: Any?
    val secondaryState: MutableState<Boolean>

    constructor(
        primaryState: MutableState<Country?>,
        secondaryState: MutableState<Boolean>,
        navController: NavHostController,
        context: Context,
        activity: MainActivity
    ) {
        kind = 0
        this.context = context
        this.primaryState = primaryState
        owner = activity
        target = navController
        this.secondaryState = secondaryState
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val selectedCountry = primaryState.value as Country?
                val langCode = selectedCountry?.langCode ?: "en"
                val locale = Locale(langCode)
                val ctx = context
                LocaleManager.setNewLocale(ctx, locale)
                // A missing key reads as true, so a first launch goes to intro. The flag is not
                // written here.
                val isFirstTime = (owner as MainActivity).preferences.prefs.getBoolean("isFirstTime", true)
                val navController = target as NavHostController
                // The first-time path navigates and logs an event with no ad. The other path
                // leaves navigation to NavActionRunnable, passed to the interstitial.
                if (isFirstTime) {
                    navController.popBackStack()
                    navController.navigate("intro")
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
                    val bundle = Bundle()
                    bundle.putString("value", "language_to_intro_move")
                    firebaseAnalytics.logEvent("Language_to_Intro", bundle)
                } else {
                    val adId = com.bumptech.glide.AdUnitIds.interstitialLanguageId
                    val onDone = NavActionRunnable(navController, 13)
                    AdManager.showInterstitial(ctx, secondaryState, adId, false, onDone)
                }
                return Unit
            }
        }
        return Unit
    }
}
