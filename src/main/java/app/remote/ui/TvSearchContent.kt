/*
 * Searches for Roku TVs while a rotation animation loops. Flags held in TvSearchContent open the
 * not-found, manual-connect, help and ad-loading dialogs. The top bar sets the help flag. The list
 * content gets the other flags and the animated rotation. The title switches once devices is not
 * empty. Manual connect passes the typed address to the view model and then opens the remote
 * route.
 */
package app.remote.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.connection.ManualConnectDialog
import app.dialogs.NotFoundDialog
import app.holder.RokuViewModel
import app.intro.AdLoadingDialog
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

// The Roku search screen.

@Composable
fun NoDevicesMessage() {
    // Both hint lines use this body style; the heading is a literal string, while the two hints
    // come from resources.
    val bodyStyle = MaterialTheme.typography.bodyMedium
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val titleStyle = MaterialTheme.typography.headlineSmall
        Text(text = "Please make sure : ", style = titleStyle)
        Text(text = stringResource(R.string.your_tv_and_phone_in_same_network_roku), style = bodyStyle)
        Text(text = stringResource(R.string.if_you_are_unable_to_find), style = bodyStyle)
    }
}

/**
 * Each dialog flag is remembered state local to this composition, so the flags are lost when the
 * screen leaves composition.
 */
@Composable
fun TvSearchContent(navController: NavController, devices: List<Any>, viewModel: RokuViewModel) {
    val context = LocalContext.current
    val showHelpDialog = remember { mutableStateOf(false) }
    val showNotFoundDialog = remember { mutableStateOf(false) }
    val showManualConnectDialog = remember { mutableStateOf(false) }
    val rotationTarget = remember { mutableFloatStateOf(0f) }
    val rotation = animateFloatAsState(
        targetValue = rotationTarget.floatValue,
        animationSpec = infiniteRepeatable(tween(5000, easing = LinearEasing), RepeatMode.Restart),
        label = ""
    )

    // Sets the target once; with the infinite linear tween, rotation goes from 0 to 360 every 5000
    // ms and then jumps back to 0.
    LaunchedEffect(Unit) {
        rotationTarget.floatValue = 360f
    }

    // Keyed on the dialog flag, so it runs on first composition and again whenever the flag
    // changes. A retry that still finds no TVs reopens the dialog at once, unless manual connect
    // is open. A change to devices alone does not rerun it.
    LaunchedEffect(showNotFoundDialog.value) {
        // devices is the list this composition was called with, so the check sees the list as it
        // was when the flag last changed.
        if (devices.isEmpty() && !showManualConnectDialog.value) {
            showNotFoundDialog.value = true
        }
    }

    if (showNotFoundDialog.value) {
        // Manual connect closes this dialog before opening the other. When the effect reruns on
        // that flag change, it sees manual connect open and does not reopen the not-found dialog.
        NotFoundDialog(
            onRetry = {
                viewModel.startDiscovery()
                showNotFoundDialog.value = false
            },
            onManualConnect = {
                showNotFoundDialog.value = false
                showManualConnectDialog.value = true
            }
        )
    }

    if (showManualConnectDialog.value) {
        // The dialog closes at once, before setRokuIp's callback navigates to roku_remote. Closing
        // it does not reopen the not-found dialog, because that effect is keyed only on its own
        // flag.
        ManualConnectDialog(
            onConnect = { ipAddress ->
                viewModel.setRokuIp(ipAddress, null) { navController.navigate("roku_remote") }
                showManualConnectDialog.value = false
            },
            onDismiss = { showManualConnectDialog.value = false }
        )
    }

    if (showHelpDialog.value) {
        // Both the dialog's outside dismiss and its OK button clear the flag.
        HelpDialog(navController, onDismiss = { showHelpDialog.value = false })
    }

    // Holds a string resource id, which SearchTopBar resolves to text.
    val title = remember { mutableStateOf(R.string.searching) }

    // Recomputed on every composition, so the title follows the current list rather than the
    // remembered start value.
    title.value = if (devices.isNotEmpty()) {
        R.string.available_devices
    } else {
        R.string.searching
    }

    // Passed to the list content; while it is true, the ad-loading dialog is shown over the
    // screen.
    val adLoading = remember { mutableStateOf(false) }

    if (adLoading.value) {
        // This is called during composition, on each pass while the flag is true.
        AdLoadingDialog.show(stringResource(R.string.ad_is_loading))
    }

    // AnimatedListContent returns a function, which is called at once with the scaffold's padding.
    Scaffold(
        topBar = {
            SearchTopBar(title, navController, showHelpDialog)
        },
        content = {
            AnimatedListContent(
                devices,
                context,
                viewModel,
                navController,
                adLoading,
                showNotFoundDialog,
                rotation,
                showManualConnectDialog
            )(it)
        }
    )
}

/** The search screen's top bar: back, the title ([title] holds its string id) and help. */
@Composable
fun SearchTopBar(title: MutableState<Int>, navController: NavController, showHelp: MutableState<Boolean>) {
    // The title takes the leftover width through its weight, which keeps the help icon at the end
    // of the row.
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.roku_back), Modifier.clickable { navController.popBackStack() })
        Text(stringResource(title.value), Modifier.weight(1f).padding(horizontal = 16.dp))
        // The help icon only raises the flag; TvSearchContent draws the dialog.
        Icon(Icons.Filled.Info, stringResource(R.string.roku_help), Modifier.clickable { showHelp.value = true })
    }
}

/** Help for the search: the same-network hints. */
@Composable
fun HelpDialog(navController: NavController, onDismiss: () -> Unit) {
    // Dismissing outside and pressing OK both call onDismiss; the dialog has no other button.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { NoDevicesMessage() },
        confirmButton = { TextButton(onDismiss) { Text(stringResource(R.string.ok)) } },
    )
}
