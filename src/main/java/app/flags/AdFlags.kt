package app.flags

/** Process-wide ad state: an interstitial is on screen, so no app-open ad may start. */
object AdFlags {
    var isAdShowing = false
}
