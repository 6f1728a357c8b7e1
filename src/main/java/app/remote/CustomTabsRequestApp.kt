package app.remote

import app.remote2.TaskRunnable
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import javax.net.ssl.SSLContext

/**
 * The app's role of CustomTabsRequest (its library roles stay out of the build in
 * CustomTabsRequest.kt): the remote connection to a paired Android TV (port 6466). [intent] holds the
 * TLS context, [session] the TV, [options] the connection's output stream and [instantApps] whether
 * it is connected; TaskRunnable reads them under the names below.
 */
public class CustomTabsRequest {
    @JvmField public var intent: Any? = null
    @JvmField public var options: Any? = null
    @JvmField public var session: Any? = null
    @JvmField public var instantApps = false

    var sslContext: Any?
        get() = intent
        set(value) { intent = value }
    var device: Any?
        get() = session
        set(value) { session = value }
    var outputStream: Any?
        get() = options
        set(value) { options = value }
    var connected: Boolean
        get() = instantApps
        set(value) { instantApps = value }

    fun launchPackage( appPackage: String) {

        val command = appPackage.toByteArray(Charsets.UTF_8)
        val runnable = TaskRunnable(command, 10, this, appPackage)

        // Task 9 wraps task 10, which carries the package name as UTF-8 bytes, and runs it on a
        // new thread.
        Thread(TaskRunnable(this, 9, runnable, null)).start()
    }

    /** A send that failed on a dropped connection: connect again and send it once more. */
    fun onSendFailed(appPackage: String) = launchPackage(appPackage)

    constructor(sslContext: SSLContext?, ip: AndroidTV) {
        this.intent = sslContext
        this.session = ip
    }
}
