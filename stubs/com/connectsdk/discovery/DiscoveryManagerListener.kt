// Stand-in for ConnectSDK (not served by any registry): what discovery tells the app.
package com.connectsdk.discovery

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.command.ServiceCommandError

interface DiscoveryManagerListener {
    fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice)
    fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice)
    fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice)
    fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError?)
}
