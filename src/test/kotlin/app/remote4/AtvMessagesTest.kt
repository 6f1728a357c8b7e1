package app.remote4

import app.remote.AtvRemoteConnection
import app.remote2.TaskRunnable
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.aldenex.tv.remote.smart.tv.remotecontrol.sixdigit.ATVSSLContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.security.interfaces.RSAPublicKey

/** The Android TV remote protocol's messages as the app writes them, and the pairing secret. */
@RunWith(RobolectricTestRunner::class)
class AtvMessagesTest {
    /**
     * toByte wraps values above 127, so byte values up to 0xFF can be listed as written.
     */
    private fun bytes(vararg b: Int) = b.map { it.toByte() }.toByteArray()

    @Test
    fun keysAndAppLinksAreLengthPrefixedRemoteMessages() {
        val out = ByteArrayOutputStream()
        // The connection writes into a buffer so the exact bytes can be compared.
        val connection = AtvRemoteConnection(null, AndroidTV("127.0.0.1", "TV")).apply { outputStream = out; connected = true }
        // a key is pressed and released; channel keys (codes above 127) go as one short press
        RemoteSendTask(3.toByte(), connection).run()
        RemoteSendTask(166.toByte(), connection).run()
        TaskRunnable("https://a.tv".toByteArray(), 10, connection, "https://a.tv").run()
        // Each message starts with its length: 6 and 7 count the bytes that follow, and 17 is the
        // five bytes after it plus the twelve of the link.
        assertArrayEquals(
            bytes(6, 0x52, 4, 8, 3, 16, 1) + bytes(6, 0x52, 4, 8, 3, 16, 2) +
                bytes(7, 0x52, 5, 8, 0xA6, 1, 16, 3) +
                bytes(17, 0xD2, 5, 14, 10, 12) + "https://a.tv".toByteArray(),
            out.toByteArray()
        )
    }

    @Test
    fun thePairingSecretComesFromBothKeysAndTheCode() {
        AndroidTvStandIn(16466).use { tv ->
            val ssl = AtvSslContextFactory.createAtvSslContext(RuntimeEnvironment.getApplication())!!
            val connection = AtvConnection(AndroidTV("127.0.0.1", "TV"), ssl, app.discovery2.MainViewModel(repository.RemoteRepository(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication()))
            connection.peerKey = tv.tvKey
            val nonce = bytes(0x4B, 0x1F)
            val secret = tv.secret(ATVSSLContext.certificate!!.publicKey as RSAPublicKey, nonce)
            val code = "%02x4b1f".format(secret[0])
            assertArrayEquals(secret, AtvConnection.pairingSecret(connection, code))
            assertArrayEquals(secret, AtvConnection.pairingSecret(connection, code.uppercase()))
            // wrong check digits, and a code that isn't six hexadecimal digits
            assertNull(AtvConnection.pairingSecret(connection, "%02x4b1f".format((secret[0] + 1).toByte())))
            assertNull(AtvConnection.pairingSecret(connection, "zz4b1f"))
        }
    }
}
