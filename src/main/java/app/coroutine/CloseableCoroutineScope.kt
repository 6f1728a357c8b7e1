package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A [CoroutineScope] that cancels the [Job] of its context when it is closed.
 */
public class CloseableCoroutineScope(
  override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

  /**
   * A context without a Job makes close a no-op; nothing is cancelled.
   */
  override fun close() {
    val job = coroutineContext[Job]
    if (job != null) {
      job.cancel(null)
    }
  }
}
