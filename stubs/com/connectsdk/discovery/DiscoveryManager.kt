// Stand-in for ConnectSDK's DiscoveryManager (ConnectSDK is not served by any registry): runs the
// registered discovery providers and hands each TV found, with the services it offers, to the
// listeners on the main thread. init gives the library the app's context, where services keep
// what they must remember.
package com.connectsdk.discovery

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.FireTVService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Devices only gather by address: nothing here calls onDeviceRemoved or onDiscoveryFailed, unlike
 * ConnectSDK, which reports TVs that stop answering.
 */
class DiscoveryManager private constructor() {
    enum class PairingLevel { OFF, ON }

    var pairingLevel = PairingLevel.OFF
    private val registrations = LinkedHashMap<Class<out DeviceService>, Class<out DiscoveryProvider>>()
    private val listeners = CopyOnWriteArrayList<DiscoveryManagerListener>()
    private val devices = ConcurrentHashMap<String, ConnectableDevice>()
    private var providers = emptyList<DiscoveryProvider>()
    private val main = Handler(Looper.getMainLooper())

    fun registerDeviceService(service: Class<out DeviceService>, provider: Class<out DiscoveryProvider>) {
        registrations[service] = provider
    }

    fun addListener(listener: DiscoveryManagerListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun start() {
        stop()
        providers = registrations.values.distinct().map { it.getDeclaredConstructor().newInstance() }
        for (provider in providers) {
            provider.start(registrations.filterValues { it == provider.javaClass }.keys.toList(), ::found)
        }
    }

    fun stop() = providers.forEach { it.stop() }

    private fun found(ip: String, name: String, modelName: String, serviceClass: Class<out DeviceService>) = main.post {
        var added = false
        val device = devices.getOrPut(ip) { added = true; ConnectableDevice(ip, name, modelName) }
        val service = serviceClass.getConstructor(String::class.java).newInstance(ip)
        if (service is FireTVService) device.modelName = "fire"
        device.addService(service)
        listeners.forEach { if (added) it.onDeviceAdded(this, device) else it.onDeviceUpdated(this, device) }
    }

    companion object {
        private var instance: DiscoveryManager? = null
        var context: Context? = null
            private set

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun getInstance(): DiscoveryManager = instance ?: DiscoveryManager().also { instance = it }

        @JvmStatic
        fun destroy() {
            instance?.stop()
            instance = null
        }
    }
}
