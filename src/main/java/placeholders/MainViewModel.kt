// Placeholder until the issue that owns this view model lands (see the issues).
package app.discovery2

class MainViewModel : placeholders.PlaceholderViewModel() {
    val remotes = kotlinx.coroutines.flow.MutableStateFlow(ArrayList<Any>())
    var devices = ArrayList<Named>()
    val deviceCount = androidx.compose.runtime.mutableIntStateOf(0)
    fun searchDevices(context: android.content.Context, remoteViewModel: app.devices.RemoteViewModel): Any? = null
}

/** Placeholder device entry. */
class Named(val name: String)
