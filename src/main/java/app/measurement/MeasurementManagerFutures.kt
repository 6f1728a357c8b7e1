/*
 * Implements the futures-style measurement manager by running each supported call as a coroutine
 * on Dispatchers.Default and adapting the resulting Deferred into a ListenableFuture through
 * FutureAdapters. The status, source and trigger calls hand this manager to small block classes,
 * which reach the wrapped MeasurementFutures through its measurement property. Each call builds a
 * fresh CoroutineScope, so the jobs have no shared parent and none is cancelled when another
 * fails.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent

import com.google.common.util.concurrent.ListenableFuture

import adapter.FutureAdapters

import adservices.DeletionRequest
import measurement.MeasurementFutures
import adservices.SourceRegistrationRequest
import adservices.WebSourceRegistrationRequest
import adservices.WebTriggerRegistrationRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementManagerFutures(val measurement: MeasurementFutures) : MeasurementManager() {

    /**
     * async starts the block at once by default, so the status read begins before the future is
     * returned to the caller.
     */
    override fun getMeasurementApiStatus(): ListenableFuture<Int> {
        return FutureAdapters.toListenableFuture(
            CoroutineScope(Dispatchers.Default).async(block = GetStatusCoroutine(this))
        )
    }

    /**
     * A null event is passed through unchanged to the source registration block.
     */
    override fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> {
        return FutureAdapters.toListenableFuture(
            CoroutineScope(Dispatchers.Default).async(
                block = RegisterSourceCoroutine(this, attributionSource, event)
            )
        )
    }

    override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return FutureAdapters.toListenableFuture(
            CoroutineScope(Dispatchers.Default).async(
                block = RegisterTriggerCoroutine(this, trigger)
            )
        )
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebSource(request: WebSourceRegistrationRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebSources(request: SourceRegistrationRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
