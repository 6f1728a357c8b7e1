/*
 * Completes pairing for a connection in four steps: derive the secret from the entered code, write
 * the prefix and secret to the connection output and close it, start an AtvRemoteConnection task
 * on a new thread, and launch PairedDeviceJob in the view model's scope. A CertificateException
 * returns before anything is written.
 */
package app.remote4

import androidx.lifecycle.viewModelScope
import app.discovery2.PairedDeviceJob
import app.navigation.StartupActions
import app.pairing.PairingCallback
import app.remote.AtvRemoteConnection
import app.remote2.TaskRunnable
import kotlinx.coroutines.launch
import java.io.IOException
import java.security.cert.CertificateException

/**
 * Sends the prefixed payload to the TV and closes the stream, then runs the
 * follow-up request on a background thread and launches the view model job for the device.
 */
fun sendHandshake(
    connection: AtvConnection,
    code: String,
    navigateCallback: StartupActions,
) {
    val device = connection.device
    val prefix = connection.prefix

    val payload = try {
        AtvConnection.pairingSecret(connection, code)
    } catch (e: CertificateException) {
        e.printStackTrace()
        return
    }

    try {
        // The prefix is copied first, then the payload after it. For example, a 2-byte prefix and
        // a 3-byte payload give 5 bytes: indices 0–1 come from prefix and indices 2–4 from
        // payload[0..2].
        val packet = ByteArray(prefix.size + (payload?.size ?: 0))
        for (i in packet.indices) {
            packet[i] = when {
                i < prefix.size -> prefix[i]
                payload != null -> payload[i - prefix.size]
                else -> 0.toByte()
            }
        }

        connection.output?.write(packet)
        connection.output?.flush()
        connection.output?.close()

        // The request is stored on the connection before its thread starts.
        val request = AtvRemoteConnection(connection.sslContext, device)
        connection.request = request
        val thread = Thread(
            TaskRunnable(request, 9, PairingCallback(navigateCallback), null)
        )
        thread.start()

        val vm = connection.viewModel
        vm.viewModelScope.launch(block = PairedDeviceJob(vm, device))
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
