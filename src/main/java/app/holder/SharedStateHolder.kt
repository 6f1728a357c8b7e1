package app.holder

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The Roku scan's holder: the role that app/actionmode/SharedStateHolder.kt (whose other roles are
 * library internals left out of the build) played for a Context.
 */
class SharedStateHolder {
    val context: Context

    /** The scan's exception handler, put into the scan's coroutine context. */
    val store: CoroutineExceptionHandler

    constructor(context: Context) {
        this.context = context
        store = CoroutineExceptionHandler { _, e -> Log.e("RokuScan", "scan failed", e) }
    }
}
