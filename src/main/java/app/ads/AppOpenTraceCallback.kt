/*
 * Completes a load started by AppOpenAdManager.loadAd and stops its performance trace on both
 * outcomes. Success stores the ad and its load time for the 3-hour freshness check on resume.
 * Failure only clears isLoadingAd and dismisses any loader dialog; it leaves appOpenAd unchanged
 * and schedules no retry.
 */
package app.ads

import android.util.Log
import app.graphics.WelcomeBackDialog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.perf.metrics.Trace
import java.util.Date

class AppOpenTraceCallback(
    val owner: AppOpenAdManager,
    val trace: Trace
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.isLoadingAd = false
        Log.d(owner.logTag, "onAdFailedToLoad: ${loadAdError.message}")
        try {
            WelcomeBackDialog.loadingDialog?.dismiss()
        } catch (e: Exception) {
            Log.i("AppOpenAdManager", "hideLoading: ${e.message}")
        }
        trace.stop()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad
        owner.isLoadingAd = false
        owner.loadTimeMillis = Date().time
        Log.d(owner.logTag, "onAdLoaded.")
        trace.stop()
    }
}
