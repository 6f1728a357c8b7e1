package app.ads

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// After 30 seconds, clears the flag and bumps the counter so the effect keyed on it runs again.
suspend fun bannerRetryCounter(loadFailed: MutableState<Boolean>, counter: MutableIntState) {
    delay(30000L)
    // If no failure was flagged, the counter is left alone and the keyed effect stops re-running.
    if (loadFailed.value) {
        loadFailed.value = false
        counter.intValue = counter.intValue + 1
    }
}
