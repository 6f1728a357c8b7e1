/*
 * Shared Compose widgets: a modal progress dialog with a message, and a forward-arrow icon that
 * flips in right-to-left layouts.
 */
package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A dialog that can't be dismissed, with a spinner and [text], shown while an ad loads. */
@Composable
fun LoadingDialog(text: String) {
    // Both dismiss flags are off and onDismissRequest is empty, so the dialog stays until the
    // caller stops composing it.
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        // A white rounded card with 20dp inner padding holds an indeterminate spinner and the
        // text, centred vertically.
        Row(
            Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator()
            // This leaves a 16dp gap between the spinner and the text.
            Spacer(Modifier.width(16.dp))
            Text(text)
        }
    }
}

/**
 * The AutoMirrored variant points left when the layout direction is right-to-left.
 */
fun forwardArrowIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowForwardIos
