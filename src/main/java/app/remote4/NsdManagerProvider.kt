package app.remote4

import android.net.nsd.NsdManager
import app.scanner.ScanHolder

/**
 * Variant 0 provides the system NsdManager, any other variant a scan listener for [owner].
 */
class NsdManagerProvider(val owner: ScanHolder, val variant: Int) : () -> Any {
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val systemService = owner.context.getSystemService("servicediscovery")
                return systemService as NsdManager
            }
            else -> return DeviceScanListener(owner)
        }
    }
}
