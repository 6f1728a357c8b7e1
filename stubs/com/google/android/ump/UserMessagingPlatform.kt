// Stand-in for Google's User Messaging Platform (consent, not served): no consent form is needed
// here, so the consent information reports that ads may be requested.
package com.google.android.ump

import android.content.Context

interface ConsentInformation {
    fun canRequestAds(): Boolean
}

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = object : ConsentInformation {
        override fun canRequestAds() = true
    }
}
