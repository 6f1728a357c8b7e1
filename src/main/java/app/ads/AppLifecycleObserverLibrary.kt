/*
 * Reacts to lifecycle events according to kind, with owner cast to what that kind expects. Kind 1
 * pushes the event's target state into a RemoteViewModel and, once it has a root, into each of its
 * tracks before each track updates; every other kind toggles a SessionState's started flag on
 * start and stop.
 */
package app.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.remote.RemoteViewModel
import app.remote.Track
import app.tasks.CollectionUtils
import app.sessionstate.SessionState
import java.util.ArrayList

// Library internals merged into the observer; its kind 0, the app-open ad on resume, is in
// AppLifecycleObserver.kt.
class AppLifecycleObserver : LifecycleEventObserver {
    val owner: Any
    val kind: Int

    constructor(owner: Any, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            1 -> {
                val vm = owner as RemoteViewModel
                vm.hostState = event.targetState
                if (vm.root != null) {
                    // Walks a copy of the entries, not vm.entries itself.
                    val tracks = CollectionUtils.toArrayList(vm.entries) as ArrayList<Track>
                    for (track in tracks) {
                        track.hostState = event.targetState
                        track.updateState()
                    }
                }
            }
            else -> {
                val m = owner as SessionState
                // Only ON_START and ON_STOP change the flag; ON_PAUSE, for instance, leaves it as
                // it was.
                when (event) {
                    Lifecycle.Event.ON_START -> m.isStarted = true
                    Lifecycle.Event.ON_STOP -> m.isStarted = false
                    else -> {}
                }
            }
        }
    }
}
