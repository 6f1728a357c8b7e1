/*
 * Receives the Mobile Ads SDK's initialization-complete callback and then accesses
 * MyApplication.showPremium, without using the initialization status it is given.
 */
package app.ui

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication

class AdInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        MyApplication.showPremium
    }
}
