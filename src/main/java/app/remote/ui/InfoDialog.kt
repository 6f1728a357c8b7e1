package app.remote.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/** How the device list finds TVs. */
@Composable
fun InfoDialog(navController: NavHostController, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(stringResource(R.string.atv_how_to_connect)) },
    text = { Text(stringResource(R.string.atv_same_network)) },
    confirmButton = { TextButton(onDismiss) { Text(stringResource(R.string.ok)) } },
)
