package app.remote4

import android.content.Context
import android.net.nsd.NsdManager
import app.scanner.ScanHolder

/**
 * Variant 0 provides the system NsdManager, any other variant a scan listener for [owner].
 */
class NsdManagerProvider(val owner: ScanHolder, val variant: Int) : () -> Any {
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val systemService = owner.context.getSystemService(Context.NSD_SERVICE)
                return systemService as NsdManager
            }
            else -> return DeviceScanListener(owner)
        }
    }
}
