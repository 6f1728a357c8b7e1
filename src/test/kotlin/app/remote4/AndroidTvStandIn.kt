package app.remote4

import java.io.Closeable
import java.io.DataInputStream
import java.io.EOFException
import java.math.BigInteger
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import kotlin.concurrent.thread

/**
 * A plain Android TV on 127.0.0.1 for the tests (remote protocol v2): on [remotePort] + 1 it pairs a
 * client with the code it shows ([code]), and on [remotePort] it takes paired clients only and
 * records their key presses ([keys]: code to direction) and app links ([links]).
 */
class AndroidTvStandIn(val remotePort: Int = 6466) : Closeable {
    @Volatile var code: String? = null
    /**
     * Appended on connection threads and read by the test thread.
     */
    val keys = CopyOnWriteArrayList<Pair<Int, Int>>()
    val links = CopyOnWriteArrayList<String>()
    private val paired = java.util.Collections.synchronizedSet(HashSet<BigInteger>())
    /**
     * True from publishing the code until the answer is checked, so the remote port's trust check
     * knows to wait.
     */
    @Volatile private var pairing = false
    private val keyStore = KeyStore.getInstance("PKCS12").apply {
        AndroidTvStandIn::class.java.classLoader!!.getResourceAsStream("tv-standin.p12").use { load(it, "standin".toCharArray()) }
    }
    val tvKey = keyStore.getCertificate("tv").publicKey as RSAPublicKey
    /**
     * Declared after keyStore, paired and pairing because listen uses them while the object is
     * being constructed.
     */
    private val servers = listOf(listen(remotePort + 1, ::pair, pairedOnly = false), listen(remotePort, ::remote, pairedOnly = true))

    private fun listen(port: Int, handle: (SSLSocket) -> Unit, pairedOnly: Boolean): ServerSocket {
        val trust = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                if (!pairedOnly) return
                val key = (chain[0].publicKey as RSAPublicKey).modulus
                // a pairing that just sent its secret may still be checking it
                repeat(30) { if (key !in paired && pairing) Thread.sleep(100) }
                // The wait gives up after 30 rounds of 100 ms, about three seconds, and it waits
                // only while pairing is true.
                if (key !in paired) throw CertificateException("not paired")
            }
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, "standin".toCharArray()) }.keyManagers
        val ssl = SSLContext.getInstance("TLS").apply { init(keyManagers, arrayOf(trust), null) }
        val server = ssl.serverSocketFactory.createServerSocket(port, 8, InetAddress.getByName("127.0.0.1")) as SSLServerSocket
        server.needClientAuth = true
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() as SSLSocket }.getOrNull() ?: break
                // Each connection gets its own daemon thread. Any exception, such as a malformed
                // message, ends just that connection, and use closes its socket.
                thread(isDaemon = true) { runCatching { socket.use(handle) } }
            }
        }
        return server
    }

    private fun pair(socket: SSLSocket) {
        val client = socket.session.peerCertificates[0].publicKey as RSAPublicKey
        read(socket)
        write(socket, OK + byteArrayOf(90, 9, 10, 7) + "standin".toByteArray())
        read(socket)
        write(socket, OK + byteArrayOf(-94, 1, 8, 10, 4, 8, 3, 16, 6, 24, 1))
        read(socket)
        val nonce = ByteArray(2).also { SecureRandom().nextBytes(it) }
        val expected = secret(client, nonce)
        pairing = true
        // The code is the secret's first byte followed by both nonce bytes, in hex: secret byte
        // 0xA3 with nonce 4B 1F gives A34B1F.
        code = "%02X%02X%02X".format(expected[0], nonce[0], nonce[1])
        write(socket, OK + byteArrayOf(-6, 1, 0))
        try {
            val message = read(socket)
            // 32 bytes is the length of a SHA-256 digest.
            val accepted = message.copyOfRange(message.size - 32, message.size).contentEquals(expected)
            if (accepted) paired.add(client.modulus)
            write(socket, if (accepted) OK + byteArrayOf(-54, 2, 34, 10, 32) + expected else byteArrayOf(8, 2, 16, -110, 3))
        } finally {
            // Cleared even when the read fails, so a dropped pairing stops holding remote
            // connections.
            pairing = false
        }
    }

    /** The pairing secret for [client] and the code's last digits [nonce], as the TV works it out. */
    fun secret(client: RSAPublicKey, nonce: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        for (n in listOf(client.modulus, client.publicExponent, tvKey.modulus, tvKey.publicExponent)) {
            // toByteArray adds a zero sign byte when the top bit is set; dropping leading zeros
            // leaves the plain unsigned bytes.
            digest.update(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
        }
        return digest.digest(nonce)
    }

    private fun remote(socket: SSLSocket) {
        read(socket)
        write(socket, byteArrayOf(10, 5, 8, -18, 4, 18, 0))
        while (true) {
            val message = runCatching { read(socket) }.getOrNull() ?: return
            val fields = Decoder(message)
            // The first varint selects the kind, and unknown kinds are skipped. A key message
            // keeps its nested second and fourth varints as code and direction; a link keeps the
            // string after its first varint.
            when (fields.varint()) {
                82 -> Decoder(fields.bytes()).run { varint(); val key = varint(); varint(); keys.add(key to varint()) }
                722 -> Decoder(fields.bytes()).run { varint(); links.add(String(bytes())) }
            }
        }
    }

    private class Decoder(val bytes: ByteArray) {
        var at = 0
        /**
         * Base-128, low group first: each byte adds its low seven bits at the next shift, and a
         * byte below 0x80 ends the number, so 0x96 0x01 gives 0x16 + (1 shl 7) = 150.
         */
        fun varint(): Int {
            var value = 0
            var shift = 0
            while (true) {
                val b = bytes[at++].toInt() and 0xFF
                value = value or ((b and 0x7F) shl shift)
                if (b < 0x80) return value
                shift += 7
            }
        }
        fun bytes(): ByteArray = varint().let { n -> bytes.copyOfRange(at, at + n).also { at += n } }
    }

    override fun close() = servers.forEach { it.close() }

    companion object {
        private val OK = byteArrayOf(8, 2, 16, -56, 1)

        fun write(socket: Socket, message: ByteArray) = socket.getOutputStream().run {
            write(byteArrayOf(message.size.toByte()) + message)
            flush()
        }

        fun read(socket: Socket): ByteArray {
            val input = DataInputStream(socket.getInputStream())
            // One length byte allows 0 to 255; end of stream throws EOFException.
            val length = input.read().takeIf { it >= 0 } ?: throw EOFException()
            return ByteArray(length).also { input.readFully(it) }
        }
    }
}
