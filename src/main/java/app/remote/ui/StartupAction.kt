package app.remote.ui

import android.content.Context
import android.os.Bundle
import app.ads.AdManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Country
import devices.NavigateAction
import locale.LocaleHelper
import java.util.Locale

/**
 * kind 0 applies the chosen language and then routes to intro or through an ad. kind 1 clears
 * secondaryState and then shows a cached ad before a device is selected.
 */
class StartupAction : Function0<Any?> {
    val kind: Int
    val context: Context
    val primaryState: W.X_2
    val owner: Any?
    val target: Any?
    val secondaryState: W.X_2

    constructor(
        primaryState: W.X_2,
        secondaryState: W.X_2,
        navController: a2.D_2,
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
                LocaleHelper.setLocale(ctx, locale)
                // A missing key reads as true, so a first launch goes to intro. The flag is not
                // written here.
                val isFirstTime = (owner as MainActivity).preferences().prefs.getBoolean("isFirstTime", true)
                val navController = target as a2.D_2
                // The first-time path navigates and logs an event with no ad. The other path
                // leaves navigation to NavigateAction, passed to showAd.
                if (isFirstTime) {
                    navController.o()
                    a2.D_2.m(navController, "intro")
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
                    val bundle = Bundle()
                    bundle.putString("value", "language_to_intro_move")
                    firebaseAnalytics.logEvent("Language_to_Intro", bundle)
                } else {
                    val adId = com.bumptech.glide.ResourceStrings.interstitialLanguageId
                    val onDone = NavigateAction(navController, 13)
                    AdManager.showInterstitial(ctx, secondaryState, adId, false, onDone)
                }
                return Unit
            }
            else -> {
                // Cleared before the ad call, so this state is false even if the ad is never
                // shown.
                secondaryState.value = false
                val uiOwner = owner as I0.Z_2
                val tv = target as AndroidTV
                val onSelect = DeviceSelectAction(uiOwner, tv, 0)
                val state = primaryState
                AdManager.showInterstitialAd(context, state, onSelect)
                return Unit
            }
        }
    }

    /**
     * Device form (kind 1): owner is the UI owner and target the chosen AndroidTV.
     */
    constructor(
        context: Context,
        primaryState: W.X_2,
        secondaryState: W.X_2,
        uiOwner: I0.Z_2,
        tv: AndroidTV
    ) {
        kind = 1
        this.context = context
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        owner = uiOwner
        target = tv
    }
}
