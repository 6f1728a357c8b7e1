/*
 * Runs one of three jobs picked by taskId, on whichever thread runs it. The meaning of first,
 * second and third changes with the id: 8 shows an interstitial ad, 9 opens the TLS connection to
 * an Android TV and then runs a follow-up Runnable, and any other id writes one framed message.
 * The AtvRemoteConnection holds the shared state. Task 9 stores its output stream and sets
 * connected, and the send path writes to that stream and clears connected on failure.
 */
package app.remote2

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ads.AdManager
import app.remote.AtvRemoteConnection
import callbacks.OpenSmartRemote
import java.io.IOException
import javax.net.ssl.SSLSocket

class TaskRunnable public constructor(val first: Any?, val taskId: Int, val second: Any?, val third: Any?) : Runnable {
  override fun run() {
    when (taskId) {
      8 -> {
        val callback = OpenSmartRemote(third as NavHostController, 0)
        val stateHolder = second as MutableState<Boolean>
        AdManager.showInterstitialAd(first as Context, stateHolder, callback)
      }

      9 -> {
        val connection = first as AtvRemoteConnection
        val onConnected = second as Runnable

        try {
          // When already connected, the follow-up runs at once and no new socket is opened.
          if (connection.connected) {
            onConnected.run()
            Log.e("ATVRemote", "already connected")
            return
          }

          val socket = connection.sslContext!!.socketFactory
              .createSocket(connection.device!!.ip, 6466)
          val sslSocket = socket as SSLSocket
          // Reads block for at most 60000 ms and then throw SocketTimeoutException, which the
          // IOException handler below catches.
          sslSocket.soTimeout = 60000
          sslSocket.startHandshake()

          val outputStream = sslSocket.outputStream
          connection.outputStream = outputStream
          // Client configuration message sent after the handshake.
          outputStream?.write(byteArrayOf(92, 10, 90, 8, -17, 4, 18, 85, 10, 10, 83, 69, 73, 45, 83,
              57, 48, 53, 88, 50, 18, 12, 83, 69, 73, 32, 82, 111, 98, 111, 116, 105, 99, 115,
              24, 1, 34, 2, 49, 48, 42, 36, 99, 111, 109, 46, 103, 111, 111, 103, 108, 101,
              46, 97, 110, 100, 114, 111, 105, 100, 46, 116, 118, 46, 114, 101, 109, 111, 116,
              101, 46, 115, 101, 114, 118, 105, 99, 101, 50, 13, 53, 46, 50, 46, 52, 55, 51,
              50, 53, 52, 49, 51, 51))

          val inputStream = sslSocket.inputStream
          // The first reply byte is read as a count. A count of 0, or -1 at end of stream, skips
          // the loop, which leaves connected false and raises no error.
          val read = inputStream.read()
          Log.i("ATVRemote", "Length " + read)
          for (i in 0 until read) {
            Log.e("", "" + inputStream.read())
            if (i == read - 1) {
              Log.e("ATVRemote", "connected")
              connection.connected = true
              onConnected.run()
            }
          }
        } catch (e: IOException) {
          Log.i("ATVRemote", "not connect: exception " + e.message)
          @Suppress("UNCHECKED_CAST")
          val onError = third as ((String?) -> Unit)?
          onError?.invoke(e.message)
          e.printStackTrace()
        }
      }

      else -> {
        val connection = second as AtvRemoteConnection
        val payload = first as ByteArray
        // The total length is sent first, then the header and the payload.
        val header = byteArrayOf(-46, 5, (payload.size + 2).toByte(), 10, payload.size.toByte())

        try {
          // For a 3-byte payload the count byte is 8 (5 header bytes plus 3), the third header
          // byte is 5 and the last is 3. Each length is a single byte made by toByte.
          connection.outputStream?.write(byteArrayOf((5 + payload.size).toByte()))
          connection.outputStream?.write(header)
          connection.outputStream?.write(payload)
        } catch (e: IOException) {
          // With the flag cleared, the next task 9 reconnects instead of returning early.
          connection.connected = false
          connection.onSendFailed(third as String)
        }
      }
    }
  }
}
