// Stand-in for DeviceInfo of Google's Android TV remote support library (not served by any
// registry): a TV found on the network, kept as a URI "tvremote://host:port?name=...".
package com.google.android.tv.support.remote.discovery

import android.net.Uri

data class DeviceInfo(val uri: Uri) {
    val name: String get() = uri.getQueryParameter("name") ?: uri.host.orEmpty()

    override fun toString() = name

    companion object {
        @JvmStatic
        fun fromUri(uri: Uri) = DeviceInfo(uri)
    }
}
