/*
 * Holds the UMP ConsentInformation for the given context; AppOpenAdManager.loadAd checks its
 * canRequestAds before requesting.
 */
package app.ads

import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    init {
        Log.i("GoogleMobileAdsConsentM", ": GoogleMobileAdsConsentManager init")
    }

}
