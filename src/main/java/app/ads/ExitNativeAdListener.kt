/*
 * Logs each load, failure and impression under the ExitNative tag. Only an impression changes
 * state: it clears the nativeAd in ExitNativeAdHolder and sets isRequested to false.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

public class ExitNativeAdListener : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("ExitNative", "NativeMediumAd failed to load")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.i("ExitNative", "NativeMediumAd small: impression counted")
        ExitNativeAdHolder.nativeAd = null
        ExitNativeAdHolder.isRequested = false
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.i("ExitNative", "NativeMediumAd: loaded")
    }
}
