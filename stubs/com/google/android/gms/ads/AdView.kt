// Stand-in for the Google Mobile Ads SDK (not served): a banner view whose load never fills.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    private var listener: AdListener? = null

    fun setAdSize(adSize: AdSize) {}

    fun setAdUnitId(adUnitId: String) {}

    fun setAdListener(adListener: AdListener) {
        listener = adListener
    }

    fun loadAd(request: AdRequest) {
        MobileAds.mainThread { listener?.onAdFailedToLoad(MobileAds.noFill()) }
    }
}

/** The events of a banner or native ad. */
abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
}
