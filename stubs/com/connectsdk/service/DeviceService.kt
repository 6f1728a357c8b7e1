// Stand-in for ConnectSDK (not served by any registry): one way of talking to a TV, found at
// [ipAddress] by a discovery provider; its listener hears of connection and pairing.
package com.connectsdk.service

import com.connectsdk.service.command.ServiceCommandError

abstract class DeviceService(val ipAddress: String) {
    enum class PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    interface DeviceServiceListener {
        fun onConnectionRequired(service: DeviceService)
        fun onConnectionSuccess(service: DeviceService)
        fun onCapabilitiesUpdated(service: DeviceService, added: List<String>, removed: List<String>)
        fun onDisconnect(service: DeviceService, error: Error?)
        fun onConnectionFailure(service: DeviceService, error: Error?)
        fun onPairingRequired(service: DeviceService, pairingType: PairingType, pairingData: Any?)
        fun onPairingSuccess(service: DeviceService)
        fun onPairingFailed(service: DeviceService, error: Error?)
    }

    var listener: DeviceServiceListener? = null
    var pairingType = PairingType.NONE
    open val isConnected: Boolean get() = true

    /** Services with nothing to open are connected at once. */
    open fun connect() {
        listener?.onConnectionSuccess(this)
    }

    open fun sendPairingKey(pairingKey: String) {}

    protected fun fail(listener: Any?, message: String?) {
        @Suppress("UNCHECKED_CAST")
        (listener as? com.connectsdk.service.capability.listeners.ResponseListener<Any?>)?.onError(ServiceCommandError(message))
    }
}

/** A UPnP media renderer (no controls the app uses). */
class DLNAService(ipAddress: String) : DeviceService(ipAddress)

/** A DIAL app host (no controls the app uses). */
class DIALService(ipAddress: String) : DeviceService(ipAddress)

/** A Fire TV; the app drives it over its own REST calls. */
class FireTVService(ipAddress: String) : DeviceService(ipAddress)
