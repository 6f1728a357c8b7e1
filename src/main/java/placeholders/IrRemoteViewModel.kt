// Placeholder until the issue that owns this view model lands (see the issues).
package tvremote

class IrRemoteViewModel : placeholders.PlaceholderViewModel() {

}
