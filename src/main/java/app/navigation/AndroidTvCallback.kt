package app.navigation

import android.util.Log

/** Logs the progress of an Android TV connection. */
class AndroidTvCallback(val step: Int) : (Any?) -> Unit {
    override fun invoke(status: Any?) {
        Log.i("ATVRemote", "connect ($step): $status")
    }
}
