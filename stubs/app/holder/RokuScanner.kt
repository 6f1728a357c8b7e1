// Stand-in for the Roku External Control Protocol client library's SSDP search (the library is not
// served): an M-SEARCH for "ST: roku:ecp", whose answers name each Roku in their LOCATION header;
// the target is read from the system property "roku.ssdp" (the SSDP multicast group
// 239.255.255.250:1900 when it is not set), so runs and tests can point it at this machine.
package app.holder

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URI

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
