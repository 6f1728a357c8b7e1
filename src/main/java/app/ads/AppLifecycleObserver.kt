/*
 * Reacts to process lifecycle events for an AppOpenAdManager: on ON_RESUME it shows the preloaded
 * app-open ad over the tracked activity and covers the screen with a loader dialog, shared through
 * WelcomeBackDialog.loadingDialog. Only kind 0 does anything, and for it owner must be the
 * AppOpenAdManager. The ad is shown only when the manager holds one, the activity is not a
 * MainActivity with ready set, no app-open or interstitial ad is showing, and the ad is at most 3
 * hours old; a stale ad is replaced by a fresh load. Closing the ad hands control to
 * AdContentCallback kind 1, which dismisses the dialog and loads the next ad.
 */
package app.ads

import android.app.Dialog
import android.text.format.DateUtils
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.graphics.WelcomeBackDialog
import app.flags.AdFlags
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import java.util.Date

class AppLifecycleObserver : LifecycleEventObserver {
    val owner: Any
    val kind: Int

    constructor(owner: Any, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val manager = owner as AppOpenAdManager
                    Log.e(manager.logTag, "ON_RESUME: showOpen Ad")
                    // Only a loaded ad leads anywhere; while a load is still running and no ad is
                    // held, this resume does nothing.
                    if (manager.isLoadingAd || manager.appOpenAd != null) {
                        if (manager.appOpenAd != null) {
                            // AppOpenAdManager sets currentActivity in onActivityPaused and
                            // onActivityCreated; when it is null, nothing is shown.
                            val activity = manager.currentActivity
                            if (activity != null) {
                                val mainActivity = activity as? MainActivity
                                val tag = manager.logTag
                                if (mainActivity?.ready == true) {
                                    Log.d(tag, "User is premium")
                                } else if (!manager.isShowingAd && !AdFlags.isAdShowing) {
                                    // A loaded ad is shown only within 3 hours of loading; an
                                    // older ad is dropped and a new load starts.
                                    if (manager.appOpenAd != null &&
                                        Date().time - manager.loadTimeMillis <= 3 * DateUtils.HOUR_IN_MILLIS
                                    ) {
                                        Log.d(tag, "Will show ad.")
                                        // The callback is attached before show, so dismissal or
                                        // failure clears isShowingAd, dismisses the loader and
                                        // starts the next load.
                                        manager.appOpenAd?.fullScreenContentCallback =
                                            AdContentCallback(1, manager, activity)
                                        // Set before show, so another resume while the ad is up
                                        // takes the already-showing branch.
                                        manager.isShowingAd = true
                                        manager.appOpenAd?.show(activity)
                                        // Resetting to 2 makes AdManager's throttle skip the next
                                        // two throttled interstitial calls (2 to 3, then 3 to 4)
                                        // and load on the third.
                                        AdManager.showCount = 2
                                        // The loader is kept in a static so that callbacks holding
                                        // no reference to this activity can dismiss it.
                                        WelcomeBackDialog.loadingDialog = Dialog(activity)
                                        WelcomeBackDialog.loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                        WelcomeBackDialog.loadingDialog!!.setContentView(R.layout.app_open_layout_dialog_ad_loader)
                                        val layoutParams = WindowManager.LayoutParams()
                                        layoutParams.copyFrom(WelcomeBackDialog.loadingDialog!!.window!!.attributes)
                                        // The dialog fills both dimensions.
                                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                                        WelcomeBackDialog.loadingDialog!!.window!!.attributes =
                                            layoutParams
                                        WelcomeBackDialog.loadingDialog!!.window!!
                                            .setBackgroundDrawableResource(R.color.white)
                                        WelcomeBackDialog.loadingDialog!!.setCancelable(false)
                                        // The !! requires the layout to contain TextViews with ids
                                        // text and txtWelcome; if either is missing, a
                                        // NullPointerException is thrown here.
                                        val loadingText =
                                            WelcomeBackDialog.loadingDialog!!.findViewById<TextView>(R.id.text)!!
                                        val welcomeText =
                                            WelcomeBackDialog.loadingDialog!!.findViewById<TextView>(R.id.txtWelcome)!!
                                        loadingText.text = "AD is Loading"
                                        welcomeText.text = "Welcome Back"
                                        // A failure to show the dialog is only logged; the ad
                                        // itself has already been shown.
                                        try {
                                            WelcomeBackDialog.loadingDialog!!.show()
                                        } catch (e: Exception) {
                                            Log.i(
                                                "AppOpenAdManager",
                                                "initAppOpenAdLoaderDocs: ${e.message}"
                                            )
                                        }
                                    } else {
                                        Log.d(tag, "The app open ad is not ready yet.")
                                        // Because the ad is cleared before loadAd, the next resume
                                        // finds no ad unless the new load has finished.
                                        manager.appOpenAd = null
                                        manager.loadAd(activity)
                                    }
                                } else {
                                    Log.d(tag, "The app open ad is already showing.")
                                }
                            }
                        }
                    }
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    // Pause is only logged; no state changes.
                    Log.e("APP", "paused")
                }
            }
        }
    }
}
