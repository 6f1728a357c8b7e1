// Stand-in for ConnectSDK (not served by any registry): what a device tells the app.
package com.connectsdk.device

import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError

interface ConnectableDeviceListener {
    fun onDeviceReady(device: ConnectableDevice?)
    fun onDeviceDisconnected(device: ConnectableDevice?)
    fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?)
    fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?)
    fun onCapabilityUpdated(device: ConnectableDevice?, added: List<String>, removed: List<String>)
}
