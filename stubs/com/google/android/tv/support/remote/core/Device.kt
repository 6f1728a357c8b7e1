// Stand-in for Device of Google's Android TV remote support library (not served by any registry):
// the members the app calls. It speaks the Android TV remote protocol (v2, length-prefixed protobuf
// over TLS) with the client key in the app's assets/bossremote.pfx: the remote channel on the TV's
// port (6466) and, while the TV doesn't know this client, pairing on the next port with the code the
// TV shows. Work runs on the handler it is given; the listener hears of each change there.
package com.google.android.tv.support.remote.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.google.android.tv.support.remote.discovery.DeviceInfo
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.math.BigInteger
import java.net.Socket
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class Device private constructor(
    val deviceInfo: DeviceInfo,
    private val listener: Listener,
    private val handler: Handler,
    private val ssl: SSLContext,
    private val clientKey: RSAPublicKey,
) {
    abstract class Listener {
        abstract fun onConnecting(device: Device)
        abstract fun onConnected(device: Device)
        abstract fun onConnectFailed(device: Device)
        abstract fun onDisconnected(device: Device)
        abstract fun onPairingRequired(device: Device)
    }

    @Volatile
    var isConnected = false
        private set
    private var remote: SSLSocket? = null
    private var pairing: SSLSocket? = null
    private val port get() = deviceInfo.uri.port.takeIf { it > 0 } ?: 6466

    private fun open(port: Int) = ssl.socketFactory.createSocket(deviceInfo.uri.host, port) as SSLSocket

    private fun connect() {
        listener.onConnecting(this)
        try {
            // a TV that doesn't know this client refuses it before answering the configure message
            remote = open(port).also { write(it, CONFIGURE); read(it) }
            isConnected = true
            listener.onConnected(this)
        } catch (e: IOException) {
            try {
                pairing = open(port + 1).also { s -> PAIRING.forEach { write(s, it); read(s) } }
                listener.onPairingRequired(this)
            } catch (e: IOException) {
                listener.onConnectFailed(this)
            }
        }
    }

    /** Sends the secret made from the code the TV shows; connects when the TV accepts it. */
    fun setPairingSecret(code: String) {
        handler.post {
            val socket = pairing ?: return@post
            pairing = null
            val accepted = try {
                val tvKey = socket.session.peerCertificates[0].publicKey as RSAPublicKey
                val digest = MessageDigest.getInstance("SHA-256")
                listOf(clientKey.modulus, clientKey.publicExponent, tvKey.modulus, tvKey.publicExponent)
                    .forEach { digest.update(unsigned(it)) }
                digest.update(code.drop(2).chunked(2).map { it.toInt(16).toByte() }.toByteArray())
                val secret = digest.digest()
                // The code's first byte repeats the secret's first one: a mistyped code stops here.
                require(secret[0] == code.take(2).toInt(16).toByte())
                write(socket, byteArrayOf(8, 2, 16, -56, 1, -62, 2, 34, 10, 32) + secret)
                read(socket).copyOfRange(2, 5).contentEquals(byteArrayOf(16, -56, 1))
            } catch (e: Exception) {
                false
            } finally {
                socket.close()
            }
            if (accepted) connect() else listener.onConnectFailed(this)
        }
    }

    /** Key [action] 0 is the press, 1 the release. */
    fun sendKeyEvent(keyCode: Int, action: Int) = send(byteArrayOf(0x52) + field(byteArrayOf(8) + varint(keyCode) + byteArrayOf(16, (action + 1).toByte())))

    fun sendIntent(intent: Intent) {
        val link = (intent.dataString ?: intent.toUri(Intent.URI_INTENT_SCHEME)).toByteArray()
        send(byteArrayOf(-46, 5) + field(byteArrayOf(10) + field(link)))
    }

    private fun send(message: ByteArray) {
        handler.post {
            try {
                remote?.let { write(it, message) }
            } catch (e: IOException) {
                isConnected = false
                listener.onDisconnected(this)
            }
        }
    }

    companion object {
        private val CONFIGURE = byteArrayOf(10, 7, 8, -18, 4, 18, 2, 24, 1)
        private val PAIRING = listOf(
            byteArrayOf(8, 2, 16, -56, 1, 82, 13, 10, 9) + "atvremote".toByteArray() + byteArrayOf(18, 0),
            byteArrayOf(8, 2, 16, -56, 1, -94, 1, 8, 10, 4, 8, 3, 16, 6, 24, 1),
            byteArrayOf(8, 2, 16, -56, 1, -14, 1, 8, 10, 4, 8, 3, 16, 6, 16, 1),
        )

        private fun varint(value: Int): ByteArray {
            var v = value
            val out = ArrayList<Byte>()
            while (v >= 0x80) { out.add(((v and 0x7F) or 0x80).toByte()); v = v ushr 7 }
            out.add(v.toByte())
            return out.toByteArray()
        }

        private fun field(bytes: ByteArray) = varint(bytes.size) + bytes

        private fun unsigned(n: BigInteger) = n.toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }

        private fun write(socket: Socket, message: ByteArray) = socket.getOutputStream().run { write(field(message)); flush() }

        private fun read(socket: Socket): ByteArray {
            val input = DataInputStream(socket.getInputStream())
            var length = 0
            var shift = 0
            while (true) {
                val b = input.read()
                if (b < 0) throw EOFException()
                length = length or ((b and 0x7F) shl shift)
                if (b < 0x80) break
                shift += 7
            }
            return ByteArray(length).also { input.readFully(it) }
        }

        @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
        @JvmStatic
        fun from(context: Context, deviceInfo: DeviceInfo, listener: Listener, handler: Handler): Device {
            val keys = KeyStore.getInstance("PKCS12")
            context.assets.open("bossremote.pfx").use { keys.load(it, "KEYSTORE_PASSWORD".toCharArray()) }
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keys, "KEYSTORE_PASSWORD".toCharArray()) }.keyManagers
            // TVs sign their own certificates
            val trustAll = object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
            }
            val ssl = SSLContext.getInstance("TLS").apply { init(keyManagers, arrayOf(trustAll), null) }
            val key = keys.getCertificate("bossremote").publicKey as RSAPublicKey
            return Device(deviceInfo, listener, handler, ssl, key).also { handler.post { it.connect() } }
        }
    }
}
