package app.remote4

import android.os.Build
import app.discovery2.MainViewModel
import app.remote.AtvRemoteConnection
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.aldenex.tv.remote.smart.tv.remotecontrol.sixdigit.ATVSSLContext
import java.io.OutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.interfaces.RSAPublicKey
import javax.net.ssl.SSLContext

/**
 * Pairing with an Android TV (remote protocol v2, port 6467): the three messages that ask the TV to
 * show a code, and the secret made from that code. Messages are protobuf, each sent after its
 * length.
 */
class AtvConnection(val device: AndroidTV, val sslContext: SSLContext, val viewModel: MainViewModel) {
    var output: OutputStream? = null
    var request: AtvRemoteConnection? = null
    lateinit var peerKey: PublicKey

    /** The remote connection, once pairing has made one. */
    val client: AtvRemoteConnection? get() = request

    /** Pairing request: service "atvremote", client name. */
    val firstPayload = OK + byteArrayOf(82) + field(byteArrayOf(10) + field("atvremote".toByteArray()) + byteArrayOf(18) + field(Build.MODEL.toByteArray()))

    /** Options: input of a 6-digit hexadecimal code; this side is the input device. */
    val secondPayload = OK + byteArrayOf(-94, 1, 8, 10, 4, 8, 3, 16, 6, 24, 1)

    /** Configuration: the same encoding, client role input. The TV shows the code after this. */
    val thirdPayload = OK + byteArrayOf(-14, 1, 8, 10, 4, 8, 3, 16, 6, 16, 1)

    /** Length and head of the secret message, whose 32 secret bytes follow. */
    val prefix = byteArrayOf(42) + OK + byteArrayOf(-62, 2, 34, 10, 32)

    companion object {
        /** Protocol version 2, status 200. */
        private val OK = byteArrayOf(8, 2, 16, -56, 1)

        fun varint(value: Int): ByteArray {
            var rest = value
            var bytes = byteArrayOf()
            while (rest >= 0x80) {
                bytes += ((rest and 0x7F) or 0x80).toByte()
                rest = rest ushr 7
            }
            return bytes + rest.toByte()
        }

        fun field(bytes: ByteArray) = varint(bytes.size) + bytes

        private fun unsigned(n: BigInteger) = n.toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }

        /**
         * The pairing secret for [code]: SHA-256 over both keys' modulus and exponent and the last
         * four code digits. The first two digits must equal the secret's first byte, so a mistyped
         * code gives null.
         */
        @JvmStatic
        @Throws(CertificateException::class)
        fun pairingSecret(connection: AtvConnection, code: String): ByteArray? {
            val client = ATVSSLContext.certificate?.publicKey as? RSAPublicKey ?: throw CertificateException("no client certificate")
            val tv = connection.peerKey as? RSAPublicKey ?: throw CertificateException("the TV's key is not RSA")
            if (!code.matches(Regex("[0-9a-fA-F]{6}"))) return null
            val digest = MessageDigest.getInstance("SHA-256")
            listOf(client.modulus, client.publicExponent, tv.modulus, tv.publicExponent).forEach { digest.update(unsigned(it)) }
            digest.update(code.substring(2).chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            val secret = digest.digest()
            return if (secret[0] == code.substring(0, 2).toInt(16).toByte()) secret else null
        }

        /** A key press on the remote connection (port 6466): key [code], [direction] 1 down, 2 up, 3 both. */
        @JvmStatic
        fun keyMessage(code: Int, direction: Int) = field(byteArrayOf(82) + field(byteArrayOf(8) + varint(code) + byteArrayOf(16, direction.toByte())))
    }
}
