// Placeholder until the issue that owns this view model lands (see the issues).
package app.media

class MediaViewModel : placeholders.PlaceholderViewModel() {

}
