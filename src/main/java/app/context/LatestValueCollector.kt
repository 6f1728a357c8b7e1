/*
 * Runs collector on a value built by transform so that only the newest call stays active. Each
 * call stores its Session in the shared slot, cancels and joins the Session it replaced, and
 * clears the slot when it finishes.
 */
package app.context

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

class LatestValueCollector(
    private val transform: (CoroutineScope) -> Any?,
    private val slot: AtomicReference<Session?>,
    private val collector: suspend (Any?) -> Any?
) {
    suspend operator fun CoroutineScope.invoke(): Any? {

        val cit = coroutineContext.job

        val cts = Session(cit, transform(this))

        val prevCts = slot.getAndSet(cts)

        // Cancel the previous session and wait for it before running the new one
        prevCts?.job?.cancelAndJoin()

        try {
            return collector(cts.value)
        } finally {
            // Clears the slot only while it still holds this call's Session, so a newer Session
            // stored meanwhile stays in place.
            while (!slot.compareAndSet(cts, null)) {
                if (slot.get() != cts) break
            }
        }
    }
}
