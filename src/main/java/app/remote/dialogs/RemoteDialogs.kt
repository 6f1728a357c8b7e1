package app.remote.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.navigation.PinDlgContent
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/** Text to type on the TV ([isNumber]: digits only); Send hands it on, and the dialog closes either way. */
@Composable
fun InputDialog(isNumber: Boolean, onText: (String) -> Unit, onDismiss: () -> Unit) {
    val text = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.atv_keyboard)) },
        text = {
            OutlinedTextField(
                text.value, { text.value = it }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = if (isNumber) KeyboardType.Number else KeyboardType.Text),
            )
        },
        confirmButton = { TextButton({ onText(text.value); onDismiss() }) { Text(stringResource(R.string.atv_send)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.atv_cancel)) } },
    )
}

/** A channel number; [onVisible] false closes it. */
@Composable
fun NumberInputDialog(onVisible: (Boolean) -> Unit, onNumber: (String) -> Unit) =
    InputDialog(true, onNumber) { onVisible(false) }

/** The pairing code the TV shows; Cancel gives an empty code. */
@Composable
fun CodeInputDialog(onCode: (String) -> Unit) = PinDlgContent(6) { onCode(it.orEmpty()) }

/** No TV found yet: [onResult] true to search again. */
@Composable
fun NoDevicesDialog(onResult: (Boolean) -> Unit) = AlertDialog(
    onDismissRequest = { onResult(false) },
    title = { Text(stringResource(R.string.atv_no_devices)) },
    text = { Text(stringResource(R.string.atv_same_network)) },
    confirmButton = { TextButton({ onResult(true) }) { Text(stringResource(R.string.atv_retry)) } },
    dismissButton = { TextButton({ onResult(false) }) { Text(stringResource(R.string.atv_cancel)) } },
)
