package app.ads

import android.content.Context

/**
 * One Runnable for several deferred ad loads. kind selects the call, and target is cast to the type
 * that call needs.
 */
class TaskRunnable(
    val kind: Int,
    val context: Context,
    val target: Any
) : Runnable {

    /**
     * Takes target before context, so AppOpenAdManager can pass (manager, context) for kind 1.
     */
    constructor(target: Any, context: Context, kind: Int) : this(kind, context, target)

    override fun run() {
        // A kind paired with arguments of the wrong types throws ClassCastException only when run,
        // not when built.
        when (kind) {
            0 -> AdManager.loadAppOpenAd(context, target as () -> Unit)
            1 -> (target as AppOpenAdManager).loadAd(context)
        }
    }
}
