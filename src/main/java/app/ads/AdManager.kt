/*
 * Holds process-wide interstitial state and decides when ads are requested. loadAppOpenAd serves a
 * splash app-open ad through AppOpenLoadCallback. It retries every 2 s while the splash id is
 * empty, and otherwise its callback runs when the ad closes or the load fails. showInterstitial
 * either continues at once or loads an interstitial that InterstitialLoadCallback shows. showCount
 * and NetworkUtils.adCooldownUntil are shared with AdContentCallback and AppLifecycleObserver,
 * which advance or reset them.
 */
package app.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.network.NetworkUtils
import androidx.compose.runtime.MutableState
import com.bumptech.glide.AdUnitIds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity

object AdManager {

    var interstitialAd: InterstitialAd? = null
    var isShowingAd = false
    /**
     * Starts at 3, so the first throttled call is skipped and the second one loads.
     */
    var showCount = 3
    fun loadAppOpenAd(context: Context, callback: () -> Unit) {
        // The cast requires context to be MainActivity; when ready is true or there is no network,
        // the callback still runs, after 5 s.
        if ((context as MainActivity).ready || !NetworkUtils.isNetworkAvailable(context)) {
            Log.d("AppOpenAdManager", " interstitial User is premium")
            Handler(Looper.getMainLooper()).postDelayed({ callback() }, 5000)
            return
        }
        if (AdUnitIds.splashAppOpenId.isEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(0, context, callback), 2000)
        } else {
            val adRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                context, AdUnitIds.splashAppOpenId, adRequest,
                AppOpenLoadCallback(context, callback)
            )
        }
    }


    @JvmStatic
    fun showInterstitial(
        context: Context,
        loadingState: MutableState<Boolean>,
        adId: String,
        showEveryTime: Boolean,
        callback: () -> Unit
    ) {
        Log.i("TAG", "showInterstitial: ${showCount % 4}")

        if ((context as MainActivity).ready || !NetworkUtils.isNetworkAvailable(context)) {
            callback.invoke()
            return
        }

        // With showEveryTime true, only counts where showCount % 3 == 1 get through: 3 skips to 4,
        // 4 loads, a shown ad makes it 5, then 5 and 6 skip and 7 loads. A failed load leaves the
        // count at 4, so the next call tries again. With false, this check is bypassed.
        if ((showCount % 3 != 1) && showEveryTime) {
            showCount++
            callback.invoke()
            return
        }
        // For 10 s after an interstitial shows, the caller is sent straight on.
        if (NetworkUtils.adCooldownUntil > System.currentTimeMillis()) {
            callback.invoke()
        } else {
            // Stays true until InterstitialLoadCallback or AdContentCallback sets it back to
            // false.
            loadingState.value = true
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                adId,
                adRequest,
                InterstitialLoadCallback(context, loadingState, callback)
            )
        }
    }

    @JvmStatic
    fun showInterstitialAd(context: Context, loadingState: MutableState<Boolean>, callback: () -> Unit) {
        showInterstitial(context, loadingState, AdUnitIds.interstitialHomeId, true, callback)
    }

}
