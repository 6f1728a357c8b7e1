package app.remote

/** Opens an app of the smart remote's app grid on the TV. */
interface AppNavigator {
    fun openApp(app: Any?)
}
