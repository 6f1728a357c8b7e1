package app.remote.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits one second, then sets the given state to true.
 */
class DelayedFlagSetter(private val visibleState: W.X_2<Boolean>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so if the scope is cancelled within the second, the state is never
        // set.
        delay(1000L)
        // Touches the shared list so its holder is initialised
        val items = HomeLists.items
        visibleState.value = true
    }
}
