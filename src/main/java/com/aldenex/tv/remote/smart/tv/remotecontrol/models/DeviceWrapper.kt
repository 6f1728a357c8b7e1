/*
 * Holds the current Android TV remote device and one library Device.Listener that forwards each
 * event to an optional callback, tracking whether pairing is pending.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol.models

import com.google.android.tv.support.remote.core.Device

/** The Android TV remote library's current device, and the listeners its events go to. */
class DeviceWrapper(private var current: Device?) {
    val device: Device? get() = current

    fun setDevice(device: Device?) {
        current = device
    }

    /**
     * Each callback is null until set, and an event with no callback set goes nowhere after the
     * pairing flag is updated.
     */
    var onConnectFailedListener: ((Device) -> Any?)? = null
    var onConnectingListener: ((Device) -> Any?)? = null
    var onConnectedListener: ((Device) -> Any?)? = null
    var onDisconnectedListener: ((Device) -> Any?)? = null
    var onPairingRequiredListener: ((Device) -> Any?)? = null

    /** The TV shows a pairing code and waits for it. */
    @Volatile
    var isPairing = false
        private set

    val deviceListener = object : Device.Listener() {
        override fun onConnecting(device: Device) { onConnectingListener?.invoke(device) }
        override fun onConnected(device: Device) { isPairing = false; onConnectedListener?.invoke(device) }
        override fun onConnectFailed(device: Device) { isPairing = false; onConnectFailedListener?.invoke(device) }
        override fun onDisconnected(device: Device) { onDisconnectedListener?.invoke(device) }
        override fun onPairingRequired(device: Device) { isPairing = true; onPairingRequiredListener?.invoke(device) }
    }
}
