/*
 * Handles NSD resolve callbacks. Each resolved service adds an AndroidTV, built from its host
 * address and service name, to the holder's device list, and a failed resolve is only logged.
 */
package app.remote4

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import app.scanner.ScanHolder
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV

class DeviceResolveListener(val holder: ScanHolder) : NsdManager.ResolveListener {
    override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
        Log.e("DevicesScanner", "Resolve failed: $errorCode")
    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
        // A null serviceInfo adds nothing.
        serviceInfo?.let {
            holder.devices.add(
                AndroidTV(
                    it.getHost().getHostAddress(),
                    it.serviceName
                )
            )
        }
    }
}
