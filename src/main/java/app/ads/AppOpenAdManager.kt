/*
 * Keeps one app-open ad for showing when the app returns to the foreground. On construction it
 * registers itself for activity callbacks and adds an AppLifecycleObserver to the process
 * lifecycle, so the context passed in must be an Application. loadAd requests an ad through
 * AppOpenTraceCallback, which stores the ad and its load time. On resume the observer reads
 * appOpenAd, loadTimeMillis, isShowingAd and currentActivity, and AdContentCallback clears them
 * and calls loadAd again after the ad closes.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.bumptech.glide.AdUnitIds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.perf.FirebasePerformance
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import app.flags.AdFlags

class AppOpenAdManager(application: Context) : Application.ActivityLifecycleCallbacks {

    val logTag = "AppOpenAdManager"
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var isShowingAd = false
    var loadTimeMillis: Long = 0L
    var currentActivity: Activity? = null
    /**
     * Created in init; loadAd checks its consent state before each request.
     */
    lateinit var googleMobileAdsConsentManager: ConsentManager

    init {
        System.currentTimeMillis()
        googleMobileAdsConsentManager = ConsentManager(application)
        val lifecycleObserver = AppLifecycleObserver(this@AppOpenAdManager, 0)
        Log.e(logTag, "Ad Open ID : ${AdUnitIds.resumeAppOpenId}")
        (application as Application).registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Request an ad.
     */
    fun loadAd(context: Context) {
        Log.i("AdLoading", "getIds: load ad")
        // The ready check uses the tracked activity, not the context argument; if that activity is
        // not a MainActivity, the load goes ahead.
        val mainActivity = currentActivity as? MainActivity
        if (mainActivity?.ready == true) {
            Log.d(logTag, "User is premium")
            return
        }

        // Retry later until consent allows requests and the ad unit id is known.
        if (!googleMobileAdsConsentManager.consentInformation.canRequestAds() || AdUnitIds.resumeAppOpenId.isEmpty()) {
            // TaskRunnable kind 1 calls loadAd again after 3 s, so this repeats until consent
            // allows requests and the id is set.
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this, context, 1), 3000)
            return
        }
        if (isShowingAd || AdFlags.isAdShowing) {
            Log.d(logTag, "The app open ad is already showing.")
            return
        } else {
            val trace = FirebasePerformance.startTrace("App-open-load-time")
            // Set before the request and cleared by AppOpenTraceCallback on either success or
            // failure.
            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context, AdUnitIds.resumeAppOpenId, request,
                AppOpenTraceCallback(this, trace)
            )
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Log.e(logTag, "onActivityPaused: ")
        // The paused activity becomes the one the resume observer shows the ad over.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
        // loadAd runs before AdFlags.isAdShowing is cleared, so it still sees that flag's previous
        // value.
        loadAd(activity)
        AdFlags.isAdShowing = false
    }


}
