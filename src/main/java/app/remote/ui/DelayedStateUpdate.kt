package app.remote.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After 5 seconds, sets show only if it is still false and modelList is empty.
 */
fun DelayedStateUpdate(
    modelList: List<Any>,
    show: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    delay(5000)
    if (!show.value && modelList.isEmpty()) {
        show.value = true
    }
}
