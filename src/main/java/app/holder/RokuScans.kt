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

/** Asks the Roku at [ip] for its device-info; null when nothing there answers as a Roku. */
private fun queryDevice(ip: String): RokuDevice? = try {
    RemoteRequest(DeviceRequest(ip, 2), ResultParser(1)).execute().result as RokuDevice
} catch (e: IOException) {
    Log.i("RokuScan", "$ip: ${e.message}")
    null
}

/** The SSDP search: adds every Roku that answers it, and then its device-info query, to [devices]. */
class SsdpRokuScan(private val scanner: RokuScanContext, private val devices: ArrayList<RokuDevice>) : Runnable {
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

/** Runs a scanner on its own thread. */
class ScanThread(task: Runnable) : Thread(task, "roku-scan")

/** Waits until [runner] has finished. */
fun awaitScan(runner: ScanThread) = runner.join()

/** The Rokus among the hotspot's clients: the complete entries (flags 0x2) of the ARP table. */
suspend fun scanWifiAp(): Collection<RokuDevice> {
    val clients = File("/proc/net/arp").readLines().drop(1).mapNotNull { line ->
        // IP address, HW type, flags, HW address, mask, device
        val columns = line.trim().split(Regex("\\s+"))
        if (columns.size >= 6 && columns[2] == "0x2") NetworkDevice(columns[0], columns[3], columns[5]) else null
    }
    return coroutineScope { clients.map { async { queryDevice(it.ipAddr) } }.awaitAll().filterNotNull() }
}
