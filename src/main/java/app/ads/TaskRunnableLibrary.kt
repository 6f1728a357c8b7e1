/*
 * Defers one of several calls until run: kind picks the call, and first and second are its two
 * arguments. They are cast to that call's types only when run executes, so a kind paired with the
 * wrong objects throws ClassCastException there rather than at construction. Kinds 2 through 6 and
 * 8 forward both objects to library helpers; the others act directly.
 */
package app.ads

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.util.LongSparseArray
import app.session.ReleasableLock
import app.tasks.DeviceEventListener
import app.results.ResultHolder
import app.host.HostView
import app.host.RequestData
import app.storage.Storage
import app.storage.StorageOwner
import app.fonts.FontResultCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric

// Library internals merged into the Runnable; its kinds 0 and 1, the ad load retries, are in
// TaskRunnable.kt.
class TaskRunnable(
    val kind: Int,
    val first: Any,
    val second: Any
) : Runnable {

    /**
     * Takes its arguments as (second, first, kind) and reorders them for the primary constructor,
     * so kind 5, for example, gets the Context as first.
     */
    constructor(second: Any, first: Context, kind: Int) : this(kind, first, second)

    override fun run() {
        when (kind) {
            2 -> JobInfoSchedulerService.a(first as JobInfoSchedulerService, second as JobParameters)
            3 -> RemovalListeners.a(
                first as RemovalListener<Any?, Any?>,
                second as RemovalNotification<Any?, Any?>
            )
            4 -> UserMetadata.b(first as UserMetadata, second as List<*>)
            5 -> DeviceCacheManager.a(second as DeviceCacheManager, first as Context)
            6 -> AppStartTrace.d(first as AppStartTrace, second as TraceMetric.Builder)
            7 -> {
                val hostView = first as HostView
                val data = second as RequestData
                hostView.registry.add(androidx.core.view.k(1, data, hostView))
            }
            8 -> StorageOwner.load(first as Storage, second as LongSparseArray<*>)
            // Runs the wrapped task and releases the mutex in finally, so the lock is freed even
            // when the task throws; the exception still reaches the caller of run.
            9 -> {
                val runnable = first as Runnable
                val releasableLock = second as ReleasableLock
                try {
                    runnable.run()
                } finally {
                    releasableLock.releaseMutex()
                }
            }
            // Hands the holder's items to the listener; any kind without a branch, such as 11,
            // falls through to the font callback below.
            10 -> {
                val callback = first as DeviceEventListener
                val result = second as ResultHolder
                callback.invoke(result.items)
            }
            else -> (first as FontResultCallback).onFontRetrieved(second as Typeface)
        }
    }
}
