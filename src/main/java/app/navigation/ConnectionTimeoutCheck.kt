package app.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits a while and reports a failed connection if the connecting flag is still set.
class ConnectionTimeoutCheck(
    val context: Context,
    val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read before the 3.2 s wait and again after it: it is cleared when the
        // connection comes, and then no toast shows.
        if (state.value) {
            delay(3200L)
            if (!state.value) return
            state.value = false
            Toast.makeText(context, "Failed to connect please try again", Toast.LENGTH_SHORT).show()
        }
    }
}
