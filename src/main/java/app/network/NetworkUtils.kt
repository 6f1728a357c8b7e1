package app.network

import android.content.Context
import android.net.ConnectivityManager

/** Network state for the ad rules, and the time until which interstitials are held back. */
object NetworkUtils {
    /** Set to 10 s after an interstitial shows; until then no interstitial is loaded. */
    var adCooldownUntil = 0L

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
