// Stand-in for the Roku External Control Protocol client library's scanners (the library is not
// served). SSDP: an M-SEARCH for "ST: roku:ecp", whose answers name each Roku in their LOCATION
// header; the target is read from the system property "roku.ssdp" (the SSDP multicast group
// 239.255.255.250:1900 when it is not set), so runs and tests can point it at this machine.
// Hotspot: the phone's hotspot clients, from the ARP table, that answer query/device-info.
package app.holder

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import app.device.RokuDevice
import app.input.RemoteRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URI

/** Asks the Roku at [ip] for its device-info; null when nothing there answers as a Roku. */
private fun queryDevice(ip: String): RokuDevice? = try {
    RemoteRequest(18, DeviceRequest(ip, 2), ResultParser(1)).execute().result as RokuDevice
} catch (e: IOException) {
    Log.i("RokuScan", "$ip: ${e.message}")
    null
}

/** The SSDP search: adds every Roku that answers it, and then its device-info query, to [devices]. */
class LegacyBackgroundScanner(private val scanner: SharedStateHolder, private val devices: ArrayList<RokuDevice>) : Runnable {
    override fun run() {
        // Some devices drop multicast traffic unless an app holds this lock.
        val wifi = scanner.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val lock = wifi?.createMulticastLock("roku-ssdp")?.apply { acquire() }
        try {
            for (ip in ssdpSearch()) queryDevice(ip)?.let { devices.add(it) }
        } catch (e: IOException) {
            Log.e("RokuScan", "SSDP search failed", e)
        } finally {
            lock?.release()
        }
    }
}

/** Sends the M-SEARCH and collects the hosts that answer within [waitMillis]. */
fun ssdpSearch(waitMillis: Long = 3000): Set<String> {
    val target = System.getProperty("roku.ssdp", "239.255.255.250:1900")
    val hosts = LinkedHashSet<String>()
    DatagramSocket().use { socket ->
        val search = "M-SEARCH * HTTP/1.1\r\nHOST: $target\r\nMAN: \"ssdp:discover\"\r\nST: roku:ecp\r\nMX: 3\r\n\r\n"
            .toByteArray()
        socket.send(DatagramPacket(search, search.size, InetAddress.getByName(target.substringBeforeLast(':')), target.substringAfterLast(':').toInt()))
        val end = System.currentTimeMillis() + waitMillis
        val buffer = ByteArray(2048)
        while (true) {
            val left = end - System.currentTimeMillis()
            if (left <= 0) break
            socket.soTimeout = left.toInt()
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(packet)
            } catch (e: SocketTimeoutException) {
                break
            }
            ssdpLocationHost(String(packet.data, 0, packet.length, Charsets.UTF_8))?.let { hosts.add(it) }
        }
    }
    return hosts
}

/** The host of the LOCATION header of an SSDP answer for "roku:ecp"; null for any other answer. */
fun ssdpLocationHost(reply: String): String? {
    val headers = reply.lines().filter { ':' in it }
        .associate { it.substringBefore(':').trim().uppercase() to it.substringAfter(':').trim() }
    if (headers["ST"] != "roku:ecp") return null
    return headers["LOCATION"]?.let { runCatching { URI(it).host }.getOrNull() }
}

/** Runs a scanner on its own thread. */
class SwitchRunner(task: Runnable) : Thread(task, "roku-scan")

/** Waits until [runner] has finished. */
fun awaitSwitchTask(runner: SwitchRunner) = runner.join()

/** The Rokus among the hotspot's clients: the complete entries (flags 0x2) of the ARP table. */
suspend fun scanWifiAp(scanner: SharedStateHolder, holder: NoopHolder): Collection<RokuDevice> {
    val clients = File("/proc/net/arp").readLines().drop(1).mapNotNull { line ->
        // IP address, HW type, flags, HW address, mask, device
        val columns = line.trim().split(Regex("\\s+"))
        if (columns.size >= 6 && columns[2] == "0x2") NetworkDevice(columns[0], columns[3], columns[5]) else null
    }
    return coroutineScope { clients.map { async { queryDevice(it.ipAddr) } }.awaitAll().filterNotNull() }
}
