package app.navigation

/** Set when the TV refused the PIN that was entered. */
object Flags {
    @JvmStatic
    var pinInvalid = false
}
