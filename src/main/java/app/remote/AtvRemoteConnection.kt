package app.remote

import app.remote2.TaskRunnable
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import java.io.OutputStream
import javax.net.ssl.SSLContext

/**
 * The remote connection to a paired Android TV (port 6466): [sslContext] is the TLS context,
 * [device] the TV, [outputStream] the connection's output stream and [connected] whether it is
 * connected; TaskRunnable opens the connection and writes to it.
 */
public class AtvRemoteConnection {
    @JvmField public var sslContext: SSLContext? = null
    @JvmField public var outputStream: OutputStream? = null
    @JvmField public var device: AndroidTV? = null
    @JvmField public var connected = false

    fun launchPackage( appPackage: String) {

        val command = appPackage.toByteArray(Charsets.UTF_8)
        val runnable = TaskRunnable(command, 10, this, appPackage)

        // Task 9 wraps task 10, which carries the package name as UTF-8 bytes, and runs it on a
        // new thread.
        Thread(TaskRunnable(this, 9, runnable, null)).start()
    }

    /** A send that failed on a dropped connection: connect again and send it once more. */
    fun onSendFailed(appPackage: String) = launchPackage(appPackage)

    constructor(sslContext: SSLContext?, device: AndroidTV) {
        this.sslContext = sslContext
        this.device = device
    }
}
