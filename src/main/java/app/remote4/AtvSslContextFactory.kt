/*
 * Builds one TLS SSLContext and caches it in ATVSSLContext.instance, so later calls return the
 * cached value without rebuilding it. It loads client keys from a PKCS12 asset and uses
 * TrustAllManager as the only trust manager. If any step throws, instance stays null and the next
 * call tries again.
 */
package app.remote4

import android.content.Context
import android.util.Log
import app.security.TrustAllManager
import com.aldenex.tv.remote.smart.tv.remotecontrol.sixdigit.ATVSSLContext
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

object AtvSslContextFactory {
    fun createAtvSslContext(context: Context): SSLContext? {
        if (ATVSSLContext.instance == null) {
            var sslContext: SSLContext? = null
            try {
                val tlsContext = SSLContext.getInstance("TLS")
                val trustManagers = arrayOf<TrustManager>(TrustAllManager())
                val keyStore = KeyStore.getInstance("PKCS12")
                val keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                // The keystore must be loaded before keyManagerFactory.init, because init reads
                // its keys with the same password.
                keyStore.load(
                    context.assets.open("bossremote.pfx"),
                    "KEYSTORE_PASSWORD".toCharArray()
                )
                keyManagerFactory.init(keyStore, "KEYSTORE_PASSWORD".toCharArray())
                // The certificate is set before tlsContext.init, so it stays set even if that init
                // throws and instance remains null.
                ATVSSLContext.certificate = keyStore.getCertificate("bossremote")
                // A null SecureRandom lets the provider pick its default source.
                tlsContext.init(keyManagerFactory.keyManagers, trustManagers, null)
                // This log always shows instance as null, because instance is assigned only after
                // the try block.
                Log.i(
                    "certificate",
                    "createATVSSLContext : ${ATVSSLContext.certificate} ins : ${ATVSSLContext.instance}"
                )
                Log.i(
                    "certificate",
                    "createATVSSLContext pkg: ${ATVSSLContext::class.java.`package`?.name}"
                )
                // Only a fully initialised context is kept
                sslContext = tlsContext
            } catch (e: Exception) {
                Log.e("certificate", "Error creating ATVSSLContext: ${e.message}", e)
            }
            // After a caught exception sslContext is still null, so this line stores null.
            ATVSSLContext.instance = sslContext
        }
        return ATVSSLContext.instance
    }
}
