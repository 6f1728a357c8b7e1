package app.remote.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Waits ten seconds, then raises the flag unless hidden.
suspend fun delayedFlagCoroutine(hidden: Boolean, flagState: MutableState<Boolean>) {
    delay(10000L)
    // Uses the value passed in; changes during the wait go unseen.
    if (!hidden) {
        flagState.value = true
    }
}
