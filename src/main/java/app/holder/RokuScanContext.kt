package app.holder

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

/** What the Roku scan runs with: the app's context and the scan's exception handler. */
class RokuScanContext {
    val context: Context

    /** The scan's exception handler, put into the scan's coroutine context. */
    val exceptionHandler: CoroutineExceptionHandler

    constructor(context: Context) {
        this.context = context
        exceptionHandler = CoroutineExceptionHandler { _, e -> Log.e("RokuScan", "scan failed", e) }
    }
}
