package app.scanner

import android.content.Context
import android.net.nsd.NsdManager
import app.remote4.DeviceScanListener
import app.remote4.NsdManagerProvider

/** Finds Android TVs by mDNS (service "_androidtvremote2._tcp") and adds each resolved one to [devices]. */
class ScanHolder(val devices: MutableList<Any>) {
    lateinit var context: Context
    private var listener: DeviceScanListener? = null

    /** One discovery at a time: a new search stops the one before. */
    fun scan(context: Context) {
        this.context = context
        val nsdManager = NsdManagerProvider(this, 0)() as NsdManager
        listener?.let { runCatching { nsdManager.stopServiceDiscovery(it) } }
        val scanListener = NsdManagerProvider(this, 1)() as DeviceScanListener
        listener = scanListener
        nsdManager.discoverServices("_androidtvremote2._tcp", NsdManager.PROTOCOL_DNS_SD, scanListener)
    }
}
