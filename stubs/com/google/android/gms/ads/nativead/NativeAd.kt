// Stand-in for the Google Mobile Ads SDK (not served): native ads (none is ever served).
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun setAdChoicesPlacement(adChoicesPlacement: Int) = this
        fun build() = NativeAdOptions()
    }

    companion object {
        const val ADCHOICES_TOP_LEFT = 0
    }
}
