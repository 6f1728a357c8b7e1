/*
 * Completes an interstitial load started by AdManager.showInterstitial. Failure runs the caller's
 * callback at once and clears the ad, the loading state and AdFlags.isAdShowing. Success shows the
 * ad on the activity and sets AdFlags.isAdShowing, which makes app-open loads and resume shows
 * hold back. It then hands the close events to AdContentCallback kind 0.
 */
package app.ads

import androidx.compose.runtime.MutableState
import app.flags.AdFlags
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity

class InterstitialLoadCallback(
    val activity: MainActivity,
    val loadingState: MutableState<Boolean>,
    val callback: () -> Unit
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback.invoke()
        AdManager.interstitialAd = null
        loadingState.value = false
        AdFlags.isAdShowing = false
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        AdManager.interstitialAd = ad
        ad.show(activity)
        AdFlags.isAdShowing = true
        AdManager.interstitialAd?.fullScreenContentCallback =
            AdContentCallback(0, loadingState, callback)
    }
}
