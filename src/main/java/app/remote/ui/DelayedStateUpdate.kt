package app.remote.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After 5 seconds, sets show only if it is still false and devices is empty.
 */
fun DelayedStateUpdate(
    devices: List<Any>,
    show: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    delay(5000)
    if (!show.value && devices.isEmpty()) {
        show.value = true
    }
}
