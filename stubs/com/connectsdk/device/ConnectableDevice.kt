// Stand-in for ConnectSDK (not served by any registry): a TV that discovery found, with the
// services it offers. Connecting connects each service; once all are connected the device is
// ready.
package com.connectsdk.device

import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import java.util.concurrent.CopyOnWriteArrayList

class ConnectableDevice(val ipAddress: String, val friendlyName: String, var modelName: String) {
    private val serviceList = CopyOnWriteArrayList<DeviceService>()
    private val listeners = CopyOnWriteArrayList<ConnectableDeviceListener>()
    val services: Collection<DeviceService> get() = serviceList
    val isConnected: Boolean get() = serviceList.isNotEmpty() && serviceList.all { it.isConnected }
    val launcher: Launcher? get() = serviceList.filterIsInstance<Launcher>().firstOrNull()

    var pairingType: DeviceService.PairingType = DeviceService.PairingType.NONE
        set(value) {
            field = value
            serviceList.forEach { it.pairingType = value }
        }

    fun <T> getCapability(type: Class<T>): T? = serviceList.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    private val forward = object : DeviceService.DeviceServiceListener {
        override fun onConnectionRequired(service: DeviceService) {}
        override fun onConnectionSuccess(service: DeviceService) {
            if (isConnected) listeners.forEach { it.onDeviceReady(this@ConnectableDevice) }
        }
        override fun onCapabilitiesUpdated(service: DeviceService, added: List<String>, removed: List<String>) =
            listeners.forEach { it.onCapabilityUpdated(this@ConnectableDevice, added, removed) }
        override fun onDisconnect(service: DeviceService, error: Error?) = listeners.forEach { it.onDeviceDisconnected(this@ConnectableDevice) }
        override fun onConnectionFailure(service: DeviceService, error: Error?) =
            listeners.forEach { it.onConnectionFailed(this@ConnectableDevice, ServiceCommandError(error?.message)) }
        override fun onPairingRequired(service: DeviceService, pairingType: DeviceService.PairingType, pairingData: Any?) =
            listeners.forEach { it.onPairingRequired(this@ConnectableDevice, service, pairingType) }
        override fun onPairingSuccess(service: DeviceService) {}
        override fun onPairingFailed(service: DeviceService, error: Error?) =
            listeners.forEach { it.onConnectionFailed(this@ConnectableDevice, ServiceCommandError(error?.message)) }
    }

    fun addService(service: DeviceService) {
        if (serviceList.none { it.javaClass == service.javaClass }) {
            service.listener = forward
            service.pairingType = pairingType
            serviceList.add(service)
        }
    }

    fun addListener(listener: ConnectableDeviceListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    /**
     * This stub calls connect() on every service, already connected ones included, unlike
     * ConnectSDK, which skips a service that is already connected.
     */
    fun connect() = serviceList.forEach { it.connect() }

    override fun toString() = friendlyName
}
