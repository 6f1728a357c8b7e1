// Stand-in for ConnectSDK's SSDP discovery (ConnectSDK is not served by any registry): sends
// M-SEARCH requests for each service's search target to the SSDP multicast group, or instead to
// the hosts the system property "connectsdk.ssdp.hosts" names (host:port, comma-separated), reads each
// answer's device description and reports the TV, again on each later answer (the device list may
// have been emptied since). A Samsung TV is reported with model "samsung".
package com.connectsdk.discovery.provider

import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.service.DIALService
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.WebOSTVService
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.URL
import kotlin.concurrent.thread

open class SSDPDiscoveryProvider : DiscoveryProvider() {
    @Volatile private var socket: DatagramSocket? = null

    open fun searchTarget(service: Class<out DeviceService>) = when (service) {
        DLNAService::class.java -> "urn:schemas-upnp-org:device:MediaRenderer:1"
        WebOSTVService::class.java -> "urn:lge-com:service:webos-second-screen:1"
        DIALService::class.java -> DIAL
        else -> null
    }

    /** The model to report for a device whose description gives [manufacturer] and [model]; null leaves it out. */
    open fun model(manufacturer: String, model: String): String? =
        if (manufacturer.contains("Samsung", true)) "samsung" else model

    override fun start(services: List<Class<out DeviceService>>, found: (String, String, String, Class<out DeviceService>) -> Unit) {
        val targets = services.mapNotNull { service -> searchTarget(service)?.let { it to service } }.toMap()
        val search = DatagramSocket().apply { soTimeout = 1000 }
        socket = search
        val hosts = System.getProperty("connectsdk.ssdp.hosts", "239.255.255.250:1900").split(',').filter { it.contains(':') }
            .map { InetSocketAddress(it.substringBeforeLast(':'), it.substringAfterLast(':').toInt()) }
        thread(isDaemon = true) {
            // each description is read once: location and service to the name and model reported
            val described = java.util.concurrent.ConcurrentHashMap<String, Pair<String, String>>()
            var lastSearch = 0L
            while (!search.isClosed) {
                if (System.currentTimeMillis() - lastSearch > 3000) {
                    lastSearch = System.currentTimeMillis()
                    for (target in targets.keys) for (host in hosts) {
                        val request = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: $target\r\n\r\n".toByteArray()
                        runCatching { search.send(DatagramPacket(request, request.size, host)) }
                    }
                }
                val packet = DatagramPacket(ByteArray(2048), 2048)
                try {
                    search.receive(packet)
                } catch (e: SocketTimeoutException) {
                    continue
                } catch (e: Exception) {
                    break
                }
                val headers = String(packet.data, 0, packet.length).split("\r\n")
                    .associate { it.substringBefore(':').trim().uppercase() to it.substringAfter(':', "").trim() }
                val service = targets[headers["ST"]] ?: continue
                val location = headers["LOCATION"] ?: continue
                described[location + service.name]?.let { (name, model) -> found(URL(location).host, name, model, service) } ?: thread(isDaemon = true) {
                    runCatching {
                        val description = URL(location).readText()
                        fun tag(name: String) = Regex("<$name>(.*?)</$name>").find(description)?.groupValues?.get(1).orEmpty()
                        val model = model(tag("manufacturer"), tag("modelName")) ?: return@thread
                        described[location + service.name] = tag("friendlyName") to model
                        found(URL(location).host, tag("friendlyName"), model, service)
                    }
                }
            }
        }
    }

    override fun stop() {
        socket?.close()
    }

    companion object {
        const val DIAL = "urn:dial-multiscreen-org:service:dial:1"
    }
}
