package app.ads

import com.google.android.gms.ads.nativead.NativeAd

/** The exit native ad that the home screen preloads, kept for the whole process. */
object ExitNativeAdHolder {
    var nativeAd: NativeAd? = null
    /** Set once a load is sent, and cleared after the ad made an impression. */
    var isRequested = false
}
