/*
 * Provides stateless helpers, each working only from its arguments: a scroll-offset clamp, a
 * suspending wait on a Play services Task, a check that a scroll container is measured with
 * bounded size, a test for an outer pair of parentheses, a serial-descriptor unwrap, one-decimal
 * float formatting and the wrapping of a throwable into a RequestException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.intro

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Constraints
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import request.RequestException
import request.Response
import request.WrappedRequestException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.pow
import kotlin.reflect.KClass

/**
 * With contentSize 30 and containerSize 100, non-reversed values 50 and 10 give 20 and 10;
 * reversed, 50 gives 50 and 80 gives 50. Content at least as large as the container gives 0
 * reversed, or containerSize minus contentSize, which is zero or negative.
 */
fun scrollOffset(value: Int, contentSize: Int, containerSize: Int, isReversed: Boolean): Int {
    if (contentSize >= containerSize) {
        if (isReversed) {
            return 0
        } else {
            return containerSize - contentSize
        }
    }
    if (if (isReversed) containerSize - contentSize > value else contentSize <= value) {
        return if (isReversed) value else value - contentSize
    }
    if (if (isReversed) contentSize > value else containerSize - contentSize <= value) {
        return if (isReversed) containerSize - contentSize else 0
    }
    return if (isReversed) value - contentSize else value
}

suspend fun Task<*>.awaitTask(): Any? {
    // A finished task is answered without suspending: its exception is thrown, a cancelled task
    // throws CancellationException, otherwise its result is returned.
    if (isComplete) {
        val e = exception

        return if (e != null) {
            throw e
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            result
        }
    }

    return suspendCancellableCoroutine { cont ->
        // Runs the listener on the thread that completes the task
        addOnCompleteListener(Executor(Runnable::run)) { task ->
            val e = task.exception
            if (e == null) {
                // A cancelled task cancels the continuation, so the awaiting caller sees a
                // CancellationException instead of a result.
                if (task.isCanceled) cont.cancel() else cont.resume(task.result)
            } else {
                cont.resumeWithException(e)
            }
        }
    }
}

fun Constraints.checkScrollableContainerConstraints(
    orientation: Orientation
) {
    // check throws IllegalStateException when the maximum on the scroll axis is Infinity; the
    // other axis is not checked.
    when (orientation) {
        Orientation.Vertical -> check(maxHeight != Constraints.Infinity) {
            "Vertically scrollable component was measured with an infinity maximum height " +
                    "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                    "like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a " +
                    "header before the list of items please add a header as a separate item() before " +
                    "the main items() inside the LazyColumn scope. There are could be other reasons " +
                    "for this to happen: your ComposeView was added into a LinearLayout with some " +
                    "weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom " +
                    "layout. Please try to remove the source of infinite constraints in the hierarchy " +
                    "above the scrolling container."
        }

        Orientation.Horizontal -> check(maxWidth != Constraints.Infinity) {
            "Horizontally scrollable component was measured with an infinity maximum width " +
                    "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                    "like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a " +
                    "header before the list of items please add a header as a separate item() before " +
                    "the main items() inside the LazyRow scope. There are could be other reasons " +
                    "for this to happen: your ComposeView was added into a LinearLayout with some " +
                    "weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom " +
                    "layout. Please try to remove the source of infinite constraints in the hierarchy " +
                    "above the scrolling container."
        }
    }
}

// True when current equals other, or is other wrapped in one outer pair of parentheses
fun isParenthesized(current: String, other: String?): Boolean {
    // A null other never matches, since current is non-null. "(a)+(b)" returns false at its first
    // ")", where depth reaches 0 before the last character.
    if (current == other) return true
    if (current.isEmpty()) return false
    var depth = 0
    for ((index, c) in current.withIndex()) {
        if (index == 0 && c != '(') return false
        if (c == '(') {
            depth++
        } else if (c == ')') {
            depth--
            if (depth == 0 && index != current.length - 1) return false
        }
    }
    if (depth != 0) return false
    // Only one outer pair is removed: "( x )" matches "x", but "((x))" does not, because its
    // inside is "(x)".
    return current.substring(1, current.length - 1).trim() == other
}

/**
 * Nullable descriptors are unwrapped recursively to the descriptor they wrap; a context descriptor
 * or any other descriptor yields null.
 */
fun SerialDescriptor.extractSource(): KClass<*>? {
    return when (this) {
        is ContextDescriptor -> null
        is SerialDescriptorForNullable -> original.extractSource()
        else -> null
    }
}

fun Float.format(): String {
    if (this.isNaN()) return "NaN"
    if (this.isInfinite()) return if (this < 0) "-Infinity" else "Infinity"

    val scale = 1
    val multiplier = 10.0.pow(scale.coerceAtLeast(0)).toFloat()
    val scaledValue = this * multiplier
    // Rounds to one decimal by truncating the scaled value and adding one when the remainder is at
    // least 0.5: 1.25f gives 12.5, then 13, then "1.3"; 3f gives "3.0".
    val roundedValue = if (scaledValue - scaledValue.toInt() >= 0.5f) {
        scaledValue.toInt() + 1
    } else {
        scaledValue.toInt()
    }

    return if (scale > 0) {
        (roundedValue / multiplier).toString()
    } else {
        (roundedValue / multiplier).toInt().toString()
    }
}

/**
 * An already wrapped exception is wrapped again around its original, so wrappers never nest; a
 * plain RequestException is wrapped; anything else, null included, becomes a new RequestException
 * carrying the response.
 */
fun Throwable?.wrap(response: Response): RequestException {
    return when (this) {
        is WrappedRequestException -> WrappedRequestException(this.original)
        is RequestException -> WrappedRequestException(this)
        else -> RequestException(this, response)
    }
}
