// Placeholder until the issue that owns this view model lands (see the issues).
package app.holder

class RokuViewModel : placeholders.PlaceholderViewModel() {
    val devices = kotlinx.coroutines.flow.MutableStateFlow(emptyList<Any>())
    fun setRokuIp(ipAddress: String, deviceName: String?, callback: () -> Unit) = callback()
}
