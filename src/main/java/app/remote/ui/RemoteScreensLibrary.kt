// Library helpers that sat at the end of RemoteScreens.kt (kotlinx-serialization's Json checks,
// coroutine start, scroll state); nothing in the app calls them, so they stay out of the build.
package app.remote.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.composed
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * Throws IllegalStateException for any encoder outside the Json format; returns nothing on
 * success.
 */
fun Encoder.requireJsonEncoder() {
    if (this !is JsonEncoder) {
        error("This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${this::class}")
    }
}

/**
 * Returns the same decoder as a JsonDecoder, or throws IllegalStateException.
 */
fun Decoder.requireJsonDecoder(): JsonDecoder =
            this as? JsonDecoder ?: error("This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${this::class}")

@Composable
fun defaultState(): ScrollState = rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }

// Starts the block on its dispatcher; a failure while starting is reported to the completion and rethrown.
@OptIn(InternalCoroutinesApi::class)
fun <R, T> launchAndResume(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    try {
        // The coroutine is created without an interceptor and then wrapped with the dispatcher
        // from the completion's context, so the block starts on that dispatcher rather than
        // inline.
        block.createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The failure reaches the completion and the caller both, so each must cope with seeing
        // the same error.
        completion.resumeWith(Result.failure(e))
        throw e
    }
}

/**
 * composed builds the scroll modifier when each element is composed; every use of the returned
 * modifier shares the one state.
 */
fun withState(modifier: Modifier, state: ScrollState): Modifier =
        modifier.composed { Modifier.verticalScroll(state) }
