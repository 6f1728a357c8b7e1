/*
 * A Compose dialog for typing a TV address by hand. The typed text is kept in remembered state,
 * the connect button is enabled only while that text has a non-blank character, and the dialog
 * never closes itself: the caller decides what each callback does.
 */
package app.connection

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/** Asks for the Roku's IP address; [onConnect] gets the trimmed address. */
@Composable
fun ManualConnectDialog(onConnect: (String) -> Unit, onDismiss: () -> Unit) {
    // The text starts empty, so the connect button starts disabled. remember keeps the text across
    // recompositions.
    val address = remember { mutableStateOf("") }
    // A tap outside the dialog or the back button calls onDismiss, the same as the cancel button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.connect_manual)) },
        text = {
            OutlinedTextField(
                address.value,
                { address.value = it },
                label = { Text(stringResource(R.string.roku_ip_address)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            )
        },
        confirmButton = {
            TextButton({ onConnect(address.value.trim()) }, enabled = address.value.isNotBlank()) {
                // A text of only spaces keeps this button disabled. Text with spaces around it is
                // passed on without them.
                Text(stringResource(R.string.roku_connect))
            }
        },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.roku_cancel)) } },
    )
}
