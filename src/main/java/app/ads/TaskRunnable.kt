package app.ads

import android.content.Context

/**
 * One Runnable for several deferred calls. kind selects the call, and first and second are cast to
 * the types that call needs.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any,
    val second: Any
) : Runnable {

    /**
     * Takes second before first, so AppOpenAdManager can pass (manager, context) for kind 1.
     */
    constructor(second: Any, first: Context, kind: Int) : this(kind, first, second)

    override fun run() {
        // A kind paired with arguments of the wrong types throws ClassCastException only when run,
        // not when built.
        when (kind) {
            0 -> AdManager.loadAppOpenAd(used = first as Context, callback = second as () -> Unit)
            1 -> (second as AppOpenAdManager).loadAd(first as Context)
        }
    }
}
