package app.state

import javax.inject.Inject

/** Process-wide UI state shared by the activity and the screens. */
class AppState @Inject constructor() {
    companion object {
        /** Set when the app opens another activity (share, store, settings, a player). */
        @JvmStatic
        var externalActivityLaunched = false
    }
}
