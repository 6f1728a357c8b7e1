/*
 * Runs a RouteSearchJob for the event inside the scope that runInScope opens.
 */
package app.flow

import app.flow.core.RouteEvent
import app.remote.ui.runInScope

public class SessionLaunchJob(private val owner: RouteOwner) {

    public suspend fun launch(event: RouteEvent) {
        event.runInScope {
            RouteSearchJob(owner).run(this)
        }
    }
}
