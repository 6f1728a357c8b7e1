/*
 * Waits for the first route event and continues only when its type is 3 or 4. It then follows
 * later pressed changes with the same id. A change that stays within the slop and the timeout
 * makes the job read another snapshot. A change past the timeout ends the job. A change that moved
 * beyond the slop may be consumed, together with every later one, when owner.cancelCheck() agrees.
 */
package app.flow

import app.flow.core.DispatchMode
import app.flow.core.RouteIds
import app.flow.core.RouteScope
import app.flow.core.RouteSnapshot
import app.flow.util.RouteFlows
import app.geometry.Offset

public class RouteSearchJob(private val owner: RouteOwner) {

    public suspend fun run(flow: RouteScope) {
        val route = RouteFlows.awaitFirstRoute(flow, true, DispatchMode.Initial)
        when (route.type) {
            3, 4 -> {}
            else -> return
        }

        val c = route.position
        // host.size is read as a packed Long with the width in the high 32 bits and the height in
        // the low 32 bits. For example, a start at (50, 900) on a 1080x800 host fails the y check,
        // so started is false.
        val started = Offset.x(c) >= 0.0f &&
                Offset.x(c) < (flow.host.size shr 32).toInt() &&
                Offset.y(c) >= 0.0f &&
                Offset.y(c) < (flow.host.size and 0xffff_ffffL).toInt()
        // Snapshots use Main mode only when owner.preferMain is false and the start point lay
        // outside the host.
        val mode = if (!owner.preferMain && !started) DispatchMode.Main else DispatchMode.Initial

        var snapshot: RouteSnapshot = flow.snapshot(mode)
        while (true) {
            var pending = snapshot.changes.firstOrNull {
                !it.isConsumed() && RouteIds.same(it.id, route.id) && it.pressed
            }
            if (pending != null) {
                // A change older than timeoutMillis ends the job without consuming anything. A
                // younger one that moved no more than the slop only waits for the next snapshot.
                if ((pending.uptime - route.uptime) < flow.config().timeoutMillis()) {
                    // Still within the slop: wait for the next event
                    if (!(Offset.distance(Offset.minus(pending.position, route.position)) > flow.config().slop())) {
                        snapshot = flow.snapshot(mode)
                        continue
                    }
                } else {
                    pending = null
                }
            }

            // Reached only with a change that moved beyond the slop inside the timeout. If
            // cancelCheck() returns false, the job returns and leaves that change unconsumed.
            if (pending != null && owner.cancelCheck()) {
                pending.consume()
                snapshot = flow.snapshot(DispatchMode.Initial)
                // Every later pressed, unconsumed change with the same id is consumed, until a
                // snapshot holds none.
                while (true) {
                    val live = snapshot.changes.firstOrNull {
                        !it.isConsumed() && RouteIds.same(it.id, route.id) && it.pressed
                    } ?: return
                    live.consume()
                    snapshot = flow.snapshot(DispatchMode.Initial)
                }
            }

            return
        }
    }
}
