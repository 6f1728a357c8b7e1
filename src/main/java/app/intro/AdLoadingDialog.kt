/*
 * Shows a modal loading dialog, a spinner beside a message, while an ad is being fetched.
 */
package app.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

object AdLoadingDialog {
    /** A dialog with a spinner and [text], shown while an ad loads. */
    @Composable
    fun show(text: String) {
        // The empty dismiss callback ignores back presses and outside taps, so the dialog goes
        // away only when the caller stops composing show.
        Dialog(onDismissRequest = {}) {
            Row(
                Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(Modifier.size(24.dp))
                // The fixed 200dp width keeps the dialog the same size for any message, and longer
                // text wraps.
                Text(text, Modifier.padding(start = 16.dp).width(200.dp))
            }
        }
    }
}
