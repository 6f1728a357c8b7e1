// Stand-in for ConnectSDK's Fire TV discovery (ConnectSDK and Amazon's Fling SDK are not served by
// any registry): Fire TVs answer DIAL searches over SSDP with manufacturer Amazon; each one is
// reported as a Fire TV.
package com.connectsdk.discovery.provider

import com.connectsdk.service.DeviceService
import com.connectsdk.service.FireTVService

class FireTVDiscoveryProvider : SSDPDiscoveryProvider() {
    override fun searchTarget(service: Class<out DeviceService>) = if (service == FireTVService::class.java) DIAL else null

    override fun model(manufacturer: String, model: String) = if (manufacturer.contains("Amazon", true)) "fire" else null
}
