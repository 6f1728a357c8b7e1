/*
 * Loads the splash app-open ad for AdManager.loadAppOpenAd and shows it as soon as it loads. The
 * caller's callback runs after a failed load, or once the ad is dismissed or fails to show; the
 * context must be an Activity.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val context: Context,
    val callback: () -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        callback.invoke()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        ad.show(context as Activity)
        AdManager.showCount++
        ad.fullScreenContentCallback = AdDismissCallback(callback)
    }
}
