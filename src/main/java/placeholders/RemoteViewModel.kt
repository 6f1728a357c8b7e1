// Placeholder until the issue that owns this view model lands (see the issues).
package app.devices

class RemoteViewModel : placeholders.PlaceholderViewModel() {
    val devices = ArrayList<app.discovery2.Named>()
    val status = androidx.lifecycle.MutableLiveData<Any?>()
}
