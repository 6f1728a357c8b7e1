package app.remote2

import actions.RemoteActions
import callback.LoadCallback
import callbacks.ViewModelCallback
import completion.CompletionSource
import connection.RemoteConnection
import connection.TaskQueue
import dispatch.DispatchRunnable
import emoji.EmojiFontLoader
import state.MutableStateHolder
import tasks.TaskHandler
import tasks.TaskRequest
import viewmodel.RemoteViewModel

import android.content.Context
import android.util.Log

import com.bumptech.glide.EmojiConfigProvider
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV

import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ThreadPoolExecutor

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

/**
 * Runs one of several tasks chosen by taskId. first, second and third are cast to what each branch
 * needs, so a mismatched argument throws ClassCastException.
 */
class TaskRunnable public constructor(val first: Any?, val taskId: Int, val second: Any?, val third: Any?) : Runnable {
  override fun run() {
    when (taskId) {
      0 -> {
        val fontLoader = first as EmojiFontLoader
        val callback = second as LoadCallback
        val executor = third as ThreadPoolExecutor

        try {
          val config = EmojiConfigProvider.create(fontLoader.context)
              ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

          val loader = config.loader as FontLoader
          // The executor is set under the loader's lock, before loading starts.
          synchronized(loader.lock) {
            loader.executor = executor
          }
          config.loader.load(ExecutorLoadCallback(callback, executor))
        } catch (throwable: Throwable) {
          // A missing font provider also ends up here. The executor is shut down so its threads do
          // not outlive the failed load.
          callback.onFailed(throwable)
          executor.shutdown()
        }
      }

      1 -> {
        val request = second as TaskRequest
        val completion = third as CompletionSource
        val handler = first as TaskHandler

        val dispatch = DispatchRunnable(handler, 18, request, completion)
        (handler.queue as TaskQueue).post(dispatch)
      }

      2 -> CrashlyticsCore.i(first as CrashlyticsCore?, second as Throwable?, third as Map<String, String>?)
      3 -> {
        SessionManager.a(first as SessionManager?, second as Context?, third as PerfSession?)
      }

      4 -> TransportManager.f(first as TransportManager?, second as GaugeMetric?, third as ApplicationProcessState?)
      5 -> TransportManager.c(first as TransportManager?, second as TraceMetric?, third as ApplicationProcessState?)
      6 -> TransportManager.d(first as TransportManager?, second as NetworkRequestMetric?, third as ApplicationProcessState?)
      7 -> ConfigGetParameterHandler.a(
        first as BiConsumer<String, ConfigContainer>?,
        second as String?,
        third as ConfigContainer?
      )

      8 -> {
        val callback = ViewModelCallback(third as RemoteViewModel, 0)
        val stateHolder = second as MutableStateHolder
        RemoteActions.launch(first as Context, stateHolder, callback)
      }

      9 -> {
        val connection = first as RemoteConnection
        val onConnected = second as Runnable

        try {
          // An existing connection only reruns the callback and opens no new socket.
          if (connection.connected) {
            onConnected.run()
            Log.e("ATVRemote", "already connected")
            return
          }

          val socket = (connection.sslContext as SSLContext).socketFactory
              .createSocket((connection.device as AndroidTV).ip, 6466)
          val sslSocket = socket as SSLSocket
          // Reads block for at most 60000 ms.
          sslSocket.soTimeout = 60000
          sslSocket.startHandshake()

          val outputStream = sslSocket.outputStream
          // Stored so that later sends in the default branch write to this stream.
          connection.outputStream = outputStream
          // Client configuration message sent after the handshake.
          outputStream?.write(byteArrayOf(92, 10, 90, 8, -17, 4, 18, 85, 10, 10, 83, 69, 73, 45, 83,
              57, 48, 53, 88, 50, 18, 12, 83, 69, 73, 32, 82, 111, 98, 111, 116, 105, 99, 115,
              24, 1, 34, 2, 49, 48, 42, 36, 99, 111, 109, 46, 103, 111, 111, 103, 108, 101,
              46, 97, 110, 100, 114, 111, 105, 100, 46, 116, 118, 46, 114, 101, 109, 111, 116,
              101, 46, 115, 101, 114, 118, 105, 99, 101, 50, 13, 53, 46, 50, 46, 52, 55, 51,
              50, 53, 52, 49, 51, 51))

          val inputStream = sslSocket.inputStream
          // The first byte gives the count of bytes that follow. The connection is marked
          // connected only after the last of them is read. A count of 0, or -1 at end of stream,
          // leaves it unmarked.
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
        val connection = second as RemoteConnection
        val payload = first as ByteArray
        // The total length is sent first, then the header and the payload.
        val header = byteArrayOf(-46, 5, (payload.size + 2).toByte(), 10, payload.size.toByte())

        try {
          (connection.outputStream as OutputStream?)?.write(byteArrayOf((5 + payload.size).toByte()))
          (connection.outputStream as OutputStream?)?.write(header)
          (connection.outputStream as OutputStream?)?.write(payload)
        } catch (e: IOException) {
          // Clearing the flag makes the next connect task open a new socket instead of returning
          // early.
          connection.connected = false
          connection.onSendFailed(third as String)
        }
      }
    }
  }
}
