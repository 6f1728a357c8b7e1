package util

import android.net.NetworkCapabilities

object NetworkUtils {
    /** Whether the network state at hand still reaches a network. */
    @JvmStatic
    fun isConnected(state: NetworkCapabilities?) = state?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
