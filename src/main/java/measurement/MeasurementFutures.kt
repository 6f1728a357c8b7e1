/*
 * Turns the callback-based MeasurementManager calls into suspending functions. The status, source
 * and trigger methods suspend the caller with a cancellable suspension. They hand the manager a
 * ContinuationReceiver wrapping that continuation, and the coroutine resumes when the manager
 * answers. getMeasurementStatus returns the Int that the receiver resumes with, while the register
 * methods discard whatever value arrives. Every method goes through the one manager given to the
 * constructor and is open, so a subclass can replace it.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent

import com.bumptech.glide.g_2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

import outcome.ContinuationReceiver

abstract class MeasurementFutures(
    val mMeasurementManager: MeasurementManager,
) {

    /**
     * The caller stays suspended until the receiver resumes the continuation, and cancelling the
     * caller ends the wait.
     */
    open suspend fun getMeasurementStatus(): Int {
        return suspendCancellableCoroutine { continuation ->
            mMeasurementManager.getMeasurementApiStatus(
                g_2(1),
                ContinuationReceiver(continuation),
            )
        }
    }

    /**
     * A null inputEvent is passed to the manager unchanged, together with the URI.
     */
    open suspend fun registerSource(registrationUri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(
                registrationUri,
                inputEvent,
                g_2(1),
                ContinuationReceiver(continuation),
            )
        }
    }

    open suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(
                trigger,
                g_2(1),
                ContinuationReceiver(continuation),
            )
        }
    }

    open suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun registerWebSource(registrationRequest: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun registerWebTrigger(registrationRequest: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun executeInScope(executionRequest: ExecutionRequest) {
        coroutineScope {
        }
    }
}
