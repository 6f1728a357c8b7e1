package app.state

/** Flags that last for the app's process. */
object SessionFlags {
    /** Set once the app has asked for a media permission. */
    @JvmStatic
    var permissionRequested = false
}
