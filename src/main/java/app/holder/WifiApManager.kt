package app.holder

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import java.lang.reflect.Method

/** The Wi-Fi hotspot check of the Roku scan. */
class WifiApManager(context: Context) {

    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun getWifiApState(): WifiApState {
        try {
            // Hidden API, so it is read through reflection; some devices report the state offset by 10
            val method: Method =
                wifiManager.javaClass.getMethod("getWifiApState")
            var state = method.invoke(wifiManager) as Int
            // Reported states of 10 or more are shifted down by 10, so 13 becomes index 3; an
            // index outside WifiApState, like any other failure, ends in WIFI_AP_STATE_FAILED.
            if (state >= 10) {
                state -= 10
            }
            return WifiApState.values()[state]
        } catch (e: Exception) {
            Log.e(WifiApManager::class.java.toString(), "", e)
            return WifiApState.WIFI_AP_STATE_FAILED
        }
    }

    fun isWifiApEnabled(): Boolean {
        Log.i("ThemeAvailable", "isWifiApEnabled: " + getWifiApState())
        return getWifiApState() == WifiApState.WIFI_AP_STATE_ENABLED
    }
}

/** The hotspot states, in the order of WifiManager's WIFI_AP_STATE_DISABLING (10) .. FAILED (14). */
enum class WifiApState {
    WIFI_AP_STATE_DISABLING,
    WIFI_AP_STATE_DISABLED,
    WIFI_AP_STATE_ENABLING,
    WIFI_AP_STATE_ENABLED,
    WIFI_AP_STATE_FAILED,
}
