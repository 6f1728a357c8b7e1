// Stand-in for the Google Mobile Ads SDK (not served): a native ad load never fills.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * The native-ad callback and options given to Builder are dropped; the SDK keeps both.
 */
class AdLoader private constructor(private val listener: AdListener?) {

    fun loadAd(request: AdRequest) {
        MobileAds.mainThread { listener?.onAdFailedToLoad(MobileAds.noFill()) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null

        fun forNativeAd(onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener) = this

        fun withAdListener(adListener: AdListener) = apply { listener = adListener }

        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun build() = AdLoader(listener)
    }
}
