/*
 * Runs one of several deferred tasks, chosen by taskId, each using three untyped arguments that
 * are cast to the types that case expects. Case 0 starts emoji font loading on a given executor
 * and reports failures to the callback. Case 1 wraps a request in a DispatchRunnable and posts it
 * to the handler's queue. The other cases pass their arguments straight on to static methods of
 * Firebase classes, and an unknown id does nothing.
 */
package app.remote2

import actions.RemoteActions
import callback.LoadCallback
import callbacks.OpenSmartRemote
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
 * The argument roles depend on taskId, and a cast fails with ClassCastException if the caller
 * passes the wrong types.
 */
class TaskRunnable public constructor(val first: Any?, val taskId: Int, val second: Any?, val third: Any?) : Runnable {
  override fun run() {
    when (taskId) {
      0 -> {
        val fontLoader = first as EmojiFontLoader
        val callback = second as LoadCallback
        val executor = third as ThreadPoolExecutor

        try {
          // A null config is turned into an exception, so it goes down the same failure path as
          // any other error.
          val config = EmojiConfigProvider.create(fontLoader.context)
              ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

          val loader = config.loader as FontLoader
          // The executor is installed under the loader's own lock before load starts.
          synchronized(loader.lock) {
            loader.executor = executor
          }
          // The callback is wrapped together with the executor before it is handed to the loader.
          config.loader.load(ExecutorLoadCallback(callback, executor))
        } catch (throwable: Throwable) {
          // On any failure the callback is told and the executor is shut down, so it takes no more
          // work.
          callback.onFailed(throwable)
          executor.shutdown()
        }
      }

      1 -> {
        val request = second as TaskRequest
        val completion = third as CompletionSource
        val handler = first as TaskHandler

        // The handler is wrapped with code 18, the request and the completion source, then posted
        // instead of run here.
        val dispatch = DispatchRunnable(handler, 18, request, completion)
        (handler.queue as TaskQueue).post(dispatch)
      }

      // Nullable casts let null arguments pass through unchanged; the Map cast is unchecked at
      // runtime.
      2 -> CrashlyticsCore.i(first as CrashlyticsCore?, second as Throwable?, third as Map<String, String>?)
      3 -> {
        SessionManager.a(first as SessionManager?, second as Context?, third as PerfSession?)
      }

      // Cases 4 to 6 differ only in the metric type sent along with the process state.
      4 -> TransportManager.f(first as TransportManager?, second as GaugeMetric?, third as ApplicationProcessState?)
      5 -> TransportManager.c(first as TransportManager?, second as TraceMetric?, third as ApplicationProcessState?)
      6 -> TransportManager.d(first as TransportManager?, second as NetworkRequestMetric?, third as ApplicationProcessState?)
      // The consumer, key and container are passed in the order they arrive.
      7 -> ConfigGetParameterHandler.a(
        first as BiConsumer<String, ConfigContainer>?,
        second as String?,
        third as ConfigContainer?
      )

    }
  }
}
