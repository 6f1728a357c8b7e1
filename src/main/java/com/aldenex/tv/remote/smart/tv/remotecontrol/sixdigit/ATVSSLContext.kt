package com.aldenex.tv.remote.smart.tv.remotecontrol.sixdigit

import java.security.cert.Certificate
import javax.net.ssl.SSLContext

/** The TLS context for Android TVs (with the app's client key) and that key's certificate, once made. */
object ATVSSLContext {
    @JvmStatic
    var instance: SSLContext? = null

    @JvmStatic
    var certificate: Certificate? = null
}
