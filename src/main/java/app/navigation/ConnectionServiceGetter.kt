/*
 * Returns the holder's current element on each call, so callers get null until the binding stores
 * the service.
 */
package app.navigation

import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import kotlin.jvm.internal.Ref

class ConnectionServiceGetter(
    val holder: Ref.ObjectRef<ConnectionService?>
) : () -> ConnectionService? {
    override fun invoke(): ConnectionService? {
        return holder.element
    }
}
