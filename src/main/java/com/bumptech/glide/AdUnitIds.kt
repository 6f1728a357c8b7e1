package com.bumptech.glide

/**
 * The ad unit ids, filled from Remote Config when its fetch completes (RemoteConfigFetchListener)
 * and read where each ad is requested.
 */
object AdUnitIds {
    @JvmField var appId = ""
    @JvmField var bannerId = ""
    @JvmField var splashAppOpenId = ""
    @JvmField var resumeAppOpenId = ""
    @JvmField var interstitialProId = ""
    /** The home interstitial, shown before most menu actions. */
    @JvmField var interstitialHomeId = ""
    @JvmField var interstitialLanguageId = ""
    @JvmField var nativeExitId = ""
    @JvmField var nativeIntroId = ""
    @JvmField var nativeLanguageId = ""
}
