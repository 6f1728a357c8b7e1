/*
 * Runs small local servers that speak the protocols the app uses to find and drive TVs, so tests
 * can check what the app sends. SsdpStandIn answers UDP searches and serves each device's XML
 * description over HTTP. WebSocketStandIn does the WebSocket handshake and frame reading, and
 * WebOsStandIn and SamsungStandIn fill in its onOpen and onText hooks. FireTvStandIn is an HTTPS
 * server. Each server starts in its constructor on daemon threads and stops on close. The recorded
 * lists are copy-on-write, so test threads can read them while server threads add to them.
 */
package app.discovery2

import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.DataInputStream
import java.io.OutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

/** Plain TV stand-ins on this machine for the tests: SSDP answers, an LG webOS TV, a Fire TV, a Samsung TV. */

/** Answers SSDP searches sent to 127.0.0.1:[port] for the devices added, with their descriptions. */
class SsdpStandIn : Closeable {
    /**
     * A device's index in devices is its id: it names the HTTP path of its description and its
     * USN.
     */
    private class Device(val host: String, val searchTarget: String, val description: String)
    private val devices = CopyOnWriteArrayList<Device>()
    /**
     * Bound to loopback on a free port; port reports the port chosen.
     */
    private val socket = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
    val port get() = socket.localPort
    // on every address, so that each device (127.0.0.x) serves its description from its own
    private val http = HttpServer.create(InetSocketAddress(0), 0).apply {
        createContext("/") { exchange ->
            val device = devices[exchange.requestURI.path.trim('/').toInt()]
            exchange.respond(200, device.description)
        }
        start()
    }

    init {
        // Receives until close. Closing makes receive throw, runCatching turns that into null, and
        // the loop ends.
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                val packet = DatagramPacket(ByteArray(2048), 2048)
                runCatching { socket.receive(packet) }.getOrNull() ?: break
                // The search target is the ST header value between CRLFs. A search without one
                // yields null and matches no device.
                val target = Regex("\r\nST: (.*)\r\n").find(String(packet.data, 0, packet.length))?.groupValues?.get(1)
                devices.forEachIndexed { index, device ->
                    if (device.searchTarget != target) return@forEachIndexed
                    val location = "http://${device.host}:${http.address.port}/$index"
                    val answer = "HTTP/1.1 200 OK\r\nST: $target\r\nLOCATION: $location\r\nUSN: uuid:$index\r\n\r\n".toByteArray()
                    // Each matching device sends its own answer back to the address the search
                    // came from.
                    socket.send(DatagramPacket(answer, answer.size, packet.socketAddress))
                }
            }
        }
    }

    /** A device at [host] (the description is served there too) that answers [searchTarget]. */
    fun add(host: String, searchTarget: String, name: String, manufacturer: String, model: String) = devices.add(
        Device(host, searchTarget, "<root><device><friendlyName>$name</friendlyName><manufacturer>$manufacturer</manufacturer><modelName>$model</modelName></device></root>")
    )

    override fun close() {
        socket.close()
        // stop(0) closes at once, without waiting for running exchanges.
        http.stop(0)
    }
}

/**
 * Sends a response of fixed length. The length is the UTF-8 byte count of body, not its character
 * count.
 */
fun com.sun.net.httpserver.HttpExchange.respond(code: Int, body: String) {
    val bytes = body.toByteArray()
    sendResponseHeaders(code, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}

/** A minimal WebSocket server: [onText] gets each text message and the path it came on; [send] answers. */
open class WebSocketStandIn(host: String, port: Int) : Closeable {
    /**
     * Binding to host alone lets several servers on different loopback addresses use the same
     * port, such as 3000 or 8001 for several TVs.
     */
    private val server = ServerSocket(port, 8, InetAddress.getByName(host))
    private val clients = CopyOnWriteArrayList<Socket>()

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // Stops the same way as the SSDP loop: close makes accept throw, and the loop
                // ends.
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                clients.add(socket)
                // Each connection runs on its own thread. use closes the socket when serve returns
                // or throws, and runCatching swallows the error.
                thread(isDaemon = true) { runCatching { socket.use { serve(it) } } }
            }
        }
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        // Header lines are read up to the blank line. The request line's second word is the path,
        // for example /pointer.
        val head = generateSequence { input.readLineUtf8().takeIf { it.isNotEmpty() } }.toList()
        val path = head.first().split(' ')[1]
        val key = head.first { it.startsWith("Sec-WebSocket-Key:", true) }.substringAfter(':').trim()
        // The accept value is the Base64 SHA-1 of the client's key joined to the fixed GUID of the
        // WebSocket handshake. A client refuses the upgrade if it doesn't match.
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        val out = socket.getOutputStream()
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        onOpen(path, out)
        while (true) {
            val first = input.read()
            if (first < 0) return
            // The low seven bits of the second byte give the length, and the mask bit is dropped.
            // 126 means a 16-bit length follows, 127 a 64-bit one.
            var length = input.read() and 0x7F
            if (length == 126) length = input.readUnsignedShort() else if (length == 127) length = input.readLong().toInt()
            val mask = ByteArray(4).also { input.readFully(it) }
            // Each payload byte is XORed with mask byte i % 4, so byte 5 uses mask byte 1.
            val payload = ByteArray(length).also { input.readFully(it) }.mapIndexed { i, b -> (b.toInt() xor mask[i % 4].toInt()).toByte() }.toByteArray()
            // Opcode 1 is text and 8 is close, which ends serve. Other frames are read and
            // ignored.
            when (first and 0x0F) {
                1 -> onText(path, String(payload), out)
                8 -> return
            }
        }
    }

    /**
     * Turns each byte into one char, up to LF, and drops a trailing CR. End of stream returns what
     * has been read so far.
     */
    private fun DataInputStream.readLineUtf8(): String {
        val line = StringBuilder()
        while (true) {
            val c = read()
            if (c < 0 || c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    /**
     * Locked on the stream, so two threads answering the same client don't interleave frames.
     */
    protected fun send(out: OutputStream, text: String) = synchronized(out) {
        val bytes = text.toByteArray()
        // 0x81 starts a final text frame, sent unmasked. Lengths below 126 take one byte; longer
        // ones take 126 and then two big-endian bytes, so 300 bytes gives 126, 1, 44.
        out.write(byteArrayOf(0x81.toByte()) + if (bytes.size < 126) byteArrayOf(bytes.size.toByte()) else byteArrayOf(126, (bytes.size shr 8).toByte(), bytes.size.toByte()))
        out.write(bytes)
        out.flush()
    }

    /** The TV drops every connection it has. */
    fun dropClients() = clients.forEach { it.close() }

    /**
     * Both hooks do nothing by default; the subclasses choose which to fill in.
     */
    open fun onOpen(path: String, out: OutputStream) {}
    open fun onText(path: String, text: String, out: OutputStream) {}
    override fun close() = server.close()
}

/**
 * An LG webOS TV on [host]:3000: registering with PIN pairing shows [pin]; once it is set, the TV
 * records the requests ([requests]: uri and payload) and the pointer socket's buttons ([buttons]).
 */
class WebOsStandIn(private val host: String) : WebSocketStandIn(host, 3000) {
    /**
     * Volatile because a server thread writes it and the test thread reads it.
     */
    @Volatile var pin: String? = null
    /**
     * Client keys handed out so far; a register that carries one of them skips the PIN.
     */
    private val keys = HashSet<String>()
    val requests = CopyOnWriteArrayList<String>()
    val buttons = CopyOnWriteArrayList<String>()
    private var muted = false

    override fun onText(path: String, text: String, out: OutputStream) {
        if (path == "/pointer") {
            // Pointer messages are plain text, and the button is the word after name:.
            buttons.add(Regex("name:(\\w+)").find(text)!!.groupValues[1])
            return
        }
        val message = JSONObject(text)
        val id = message.getString("id")
        val payload = message.optJSONObject("payload") ?: JSONObject()
        fun answer(type: String, body: JSONObject) = send(out, JSONObject().put("type", type).put("id", id).put("payload", body).toString())
        fun registered() {
            // Keys are numbered by count: the first pairing gets key-0, the next key-1.
            val key = "key-${keys.size}".also { keys.add(it) }
            send(out, JSONObject().put("type", "registered").put("id", "register").put("payload", JSONObject().put("client-key", key)).toString())
        }
        if (message.getString("type") == "register") {
            if (payload.optString("client-key") in keys) registered()
            else {
                // Each register without a known key draws a new eight-digit PIN, so only the
                // latest one pairs.
                pin = (10000000..99999999).random().toString()
                answer("response", JSONObject().put("pairingType", "PIN").put("returnValue", true))
            }
            return
        }
        val uri = message.getString("uri")
        if (uri == "ssap://pairing/setPin") {
            if (payload.optString("pin") == pin) registered()
            else send(out, JSONObject().put("type", "error").put("id", id).put("error", "401 wrong PIN").toString())
            return
        }
        // Every other request is logged as its uri followed by its payload JSON.
        requests.add("$uri $payload")
        // muted carries state from setMute to getStatus. The pointer answer points back at this
        // server's /pointer path, whose messages go to buttons.
        answer("response", when (uri) {
            "ssap://audio/getStatus" -> JSONObject().put("mute", muted)
            "ssap://audio/setMute" -> JSONObject().put("returnValue", true).also { muted = payload.getBoolean("mute") }
            "ssap://com.webos.applicationManager/listApps" -> JSONObject().put("apps", JSONArray()
                .put(JSONObject().put("id", "netflix").put("title", "Netflix")).put(JSONObject().put("id", "youtube.leanback.v4").put("title", "YouTube")))
            "ssap://com.webos.service.networkinput/getPointerInputSocket" -> JSONObject().put("socketPath", "ws://$host:3000/pointer")
            else -> JSONObject().put("returnValue", true)
        })
    }
}

/** A Samsung TV on [host]:8001: accepts the remote channel and records the keys ([keys]). */
class SamsungStandIn(host: String) : WebSocketStandIn(host, 8001) {
    val keys = CopyOnWriteArrayList<String>()
    /**
     * Announces ms.channel.connect as soon as the handshake ends; that is the event Controller
     * waits for before reporting success.
     */
    override fun onOpen(path: String, out: OutputStream) = send(out, JSONObject().put("event", "ms.channel.connect").toString())
    override fun onText(path: String, text: String, out: OutputStream) {
        // DataOfCmd holds the key name that Controller.send puts in.
        keys.add(JSONObject(text).getJSONObject("params").getString("DataOfCmd"))
    }
}

/**
 * A Fire TV on [host]:8080 (HTTPS, its own certificate): shows [pin] when asked, gives a token for
 * it, then records each call made with the token ([calls]: method, path and body).
 */
class FireTvStandIn(host: String) : Closeable {
    @Volatile var pin: String? = null
    private val token = "token-" + (1000..9999).random()
    val calls = CopyOnWriteArrayList<String>()
    /**
     * The certificate comes from the test resources, so clients must accept it to connect.
     */
    private val server = HttpsServer.create(InetSocketAddress(host, 8080), 0).apply {
        val keys = KeyStore.getInstance("PKCS12").apply {
            FireTvStandIn::class.java.classLoader!!.getResourceAsStream("tv-standin.p12").use { load(it, "standin".toCharArray()) }
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "standin".toCharArray()) }.keyManagers
        // Null trust managers and a null random leave the TLS defaults in place.
        httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val path = exchange.requestURI.toString()
            // The two PIN paths are matched before the token check, so pairing works without a
            // token; every path after it needs the x-client-token header.
            when {
                path == "/v1/FireTV/pin/display" -> exchange.respond(200, JSONObject().put("description", "OK").toString())
                    .also { pin = (1000..9999).random().toString() }
                path == "/v1/FireTV/pin/verify" ->
                    if (JSONObject(body).getString("pin") == pin) exchange.respond(200, JSONObject().put("description", token).toString())
                    else exchange.respond(400, JSONObject().put("description", "Invalid PIN").toString())
                exchange.requestHeaders.getFirst("x-client-token") != token -> exchange.respond(401, "{}")
                path == "/v1/FireTV/apps" -> exchange.respond(200, JSONArray().put(JSONObject().put("appId", "com.netflix.ninja")
                    .put("name", "Netflix").put("iconArtSmallUri", "").put("isInstalled", true)).toString())
                else -> exchange.respond(200, "{}").also { calls.add("${exchange.requestMethod} $path $body".trim()) }
            }
        }
        start()
    }

    /**
     * stop(0) shuts the HTTPS server down without waiting for exchanges still running.
     */
    override fun close() = server.stop(0)
}
