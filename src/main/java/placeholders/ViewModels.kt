// Placeholders until the issue that owns each view model lands (see the issues).
package placeholders

import androidx.lifecycle.ViewModel

open class PlaceholderViewModel : ViewModel()
