/*
 * Handles full-screen ad events for two ad flows, chosen by kind: 0 for interstitials, any other
 * value for app-open ads shown on resume. For kind 0, target must be the MutableState<Boolean>
 * loading flag and extra the continuation lambda. For other kinds, target must be the
 * AppOpenAdManager and extra the Activity; a wrong type throws ClassCastException only when the
 * event arrives. When an app-open ad is dismissed or fails to show, the handler clears the
 * manager's ad and showing flag, closes the shared WelcomeBackDialog loader and starts the next
 * load, so an ad can be ready for the next resume.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.network.NetworkUtils
import androidx.compose.runtime.MutableState
import app.flags.AdFlags
import app.graphics.WelcomeBackDialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdContentCallback : FullScreenContentCallback {
    /**
     * Every callback branches on kind: 0 takes the interstitial branch and any other value takes
     * the app-open branch.
     */
    val kind: Int
    val target: Any
    val extra: Any

    constructor(kind: Int, target: Any, extra: Any) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                AdManager.interstitialAd = null
                if (!AdManager.isShowingAd) AdManager.isShowingAd = true
                (target as MutableState<Boolean>).value = false
                (extra as () -> Unit).invoke()
            }
            else -> {
                val manager = target as AppOpenAdManager
                manager.appOpenAd = null
                manager.isShowingAd = false
                Log.d(manager.logTag, "onAdDismissedFullScreenContent.")
                // Any exception from dismiss is logged and swallowed, so the loadAd call below
                // still runs.
                try {
                    WelcomeBackDialog.loadingDialog?.dismiss()
                } catch (e: Exception) {
                    Log.i("AppOpenAdManager", "hideLoading: ${e.message}")
                }
                manager.loadAd(extra as Activity)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                Log.d("lolo", "onFailedtoshow")
                AdManager.interstitialAd = null
                (extra as () -> Unit).invoke()
                (target as MutableState<Boolean>).value = false
                AdFlags.isAdShowing = false
            }
            else -> {
                val manager = target as AppOpenAdManager
                manager.appOpenAd = null
                manager.isShowingAd = false
                Log.d(manager.logTag, "onAdFailedToShowFullScreenContent: ${adError.message}")
                manager.loadAd(extra as Activity)
                try {
                    WelcomeBackDialog.loadingDialog?.dismiss()
                } catch (e: Exception) {
                    Log.i("AppOpenAdManager", "hideLoading: ${e.message}")
                }
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent()
                AdManager.isShowingAd = false
                // Counting a shown interstitial moves AdManager's throttle off the showCount % 3
                // == 1 slot, so 4 becomes 5 and the next two throttled calls skip. The 10 s
                // cooldown set next makes showInterstitial go straight to its callback.
                AdManager.showCount++
                NetworkUtils.adCooldownUntil = System.currentTimeMillis() + 10000
            }
            else -> {
                val manager = target as AppOpenAdManager
                Log.d(manager.logTag, "onAdShowedFullScreenContent.")
            }
        }
    }
}
