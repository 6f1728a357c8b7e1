// Stand-in for Discoverer of Google's Android TV remote support library (not served by any
// registry): finds Android TVs by mDNS (NsdManager, service "_androidtvremote._tcp") and reports
// each resolved one as a DeviceInfo on the given handler; a TV that leaves is reported as the
// DeviceInfo it was found as.
package com.google.android.tv.support.remote.discovery

import android.content.Context
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler

class Discoverer(private val context: Context) {
    abstract class DiscoveryListener {
        abstract fun onDeviceFound(deviceInfo: DeviceInfo)
        abstract fun onDeviceLost(deviceInfo: DeviceInfo)
        abstract fun onStartDiscoveryFailed(errorCode: Int)
    }

    private var running: NsdManager.DiscoveryListener? = null

    fun startDiscovery(listener: DiscoveryListener, handler: Handler) {
        val nsd = context.getSystemService(Context.NSD_SERVICE) as NsdManager
        running?.let { runCatching { nsd.stopServiceDiscovery(it) } }
        fun info(service: NsdServiceInfo) = DeviceInfo(
            Uri.Builder().scheme("tvremote").encodedAuthority("${service.host?.hostAddress}:${service.port}")
                .appendQueryParameter("name", service.serviceName).build()
        )
        val found = HashMap<String, DeviceInfo>()
        val discovery = object : NsdManager.DiscoveryListener {
            override fun onServiceFound(service: NsdServiceInfo) = nsd.resolveService(service, object : NsdManager.ResolveListener {
                override fun onServiceResolved(resolved: NsdServiceInfo) {
                    val device = info(resolved).also { found[resolved.serviceName] = it }
                    handler.post { listener.onDeviceFound(device) }
                }
                override fun onResolveFailed(service: NsdServiceInfo, errorCode: Int) {}
            })
            override fun onServiceLost(service: NsdServiceInfo) {
                val device = found.remove(service.serviceName) ?: info(service)
                handler.post { listener.onDeviceLost(device) }
            }
            override fun onStartDiscoveryFailed(type: String, errorCode: Int) { handler.post { listener.onStartDiscoveryFailed(errorCode) } }
            override fun onDiscoveryStarted(type: String) {}
            override fun onDiscoveryStopped(type: String) {}
            override fun onStopDiscoveryFailed(type: String, errorCode: Int) {}
        }
        running = discovery
        nsd.discoverServices("_androidtvremote._tcp", NsdManager.PROTOCOL_DNS_SD, discovery)
    }
}
