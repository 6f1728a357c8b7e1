/*
 * Runs one of two deferred jobs chosen by kind, casting the untyped payload to the type that job
 * needs.
 */
package app.tasks

import app.remote.connection.SettingsStore
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService

/** Kind 1 builds the settings store, kind 12 quits the connection thread. */
class SwitchTask(@JvmField val payload: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val target = payload
        when (kind) {
            1 -> {
                val premium = MyApplication.showPremium
                // A payload of another type throws ClassCastException.
                val application = target as MyApplication
                return SettingsStore(application.appScope, application)
            }
            // quit() discards messages still queued on the connector's thread, unlike
            // quitSafely().
            12 -> {
                (target as ConnectionService).connectionManager.handlerThread.quit()
                return Unit
            }
            else -> return Unit
        }
    }
}
