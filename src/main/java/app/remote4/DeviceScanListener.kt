/*
 * Each service that mDNS discovery reports is passed for resolving to the NsdManager that
 * NsdManagerProvider returns, with a new DeviceResolveListener bound to the same holder. Only a
 * failed discovery start is logged; every other event does nothing.
 */
package app.remote4

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import app.scanner.ScanHolder

/** Resolves each Android TV the mDNS discovery finds; DeviceResolveListener lists it. */
class DeviceScanListener(val holder: ScanHolder) : NsdManager.DiscoveryListener {
    override fun onServiceFound(serviceInfo: NsdServiceInfo) {
        (NsdManagerProvider(holder, 0)() as NsdManager).resolveService(serviceInfo, DeviceResolveListener(holder))
    }

    /**
     * Nothing is removed from the holder's devices here when a service disappears.
     */
    override fun onServiceLost(serviceInfo: NsdServiceInfo) {}
    override fun onDiscoveryStarted(serviceType: String) {}
    override fun onDiscoveryStopped(serviceType: String) {}

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        Log.e("DevicesScanner", "Discovery failed: $errorCode")
    }

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
}
