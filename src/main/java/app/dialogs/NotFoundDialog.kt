/*
 * A dialog for when no Roku was found, offering a retry or a manual address.
 */
package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.remote.ui.NoDevicesMessage
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/** No Roku was found: the same-network hints, with a retry and the manual-IP way in. */
@Composable
fun NotFoundDialog(onRetry: () -> Unit, onManualConnect: () -> Unit) {
    // A tap outside the dialog or the back button runs onRetry, so the dialog cannot be closed
    // without either retrying or choosing manual connect.
    AlertDialog(
        onDismissRequest = onRetry,
        title = { Text(stringResource(R.string.no_roku_found)) },
        text = { NoDevicesMessage() },
        confirmButton = { TextButton(onRetry) { Text(stringResource(R.string.roku_retry)) } },
        dismissButton = { TextButton(onManualConnect) { Text(stringResource(R.string.connect_manual)) } },
    )
}
