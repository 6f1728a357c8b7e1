/*
 * Shows a message in a Compose dialog that blocks the screen while work runs. The dialog stays up
 * as long as the caller keeps show in composition, and it closes when show leaves it.
 */
package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A dialog that shows [text] while something loads; it can't be dismissed. */
object LoadingDialog {
    @Composable
    fun show(text: String) = Dialog({}, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        // The white box with rounded corners and 24 dp of inner padding holds the text away from
        // the dialog's edges.
        Text(text, Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(24.dp))
    }
}
