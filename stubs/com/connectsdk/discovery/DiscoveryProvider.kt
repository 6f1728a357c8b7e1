// Stand-in for ConnectSDK (not served by any registry): a way of finding TVs on the network.
package com.connectsdk.discovery

import com.connectsdk.service.DeviceService

abstract class DiscoveryProvider {
    /** Looks for TVs offering [services]; each one found goes to [found] (address, name, model, service). */
    abstract fun start(services: List<Class<out DeviceService>>, found: (String, String, String, Class<out DeviceService>) -> Unit)
    abstract fun stop()
}
