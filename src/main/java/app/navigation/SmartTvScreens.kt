package app.navigation

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import app.devices.DeviceStateListener
import app.devices.RemoteViewModel
import app.discovery2.MainViewModel
import app.remote.connection.ConnectionEvent
import app.remote.pairing.PairingCodeScreen
import app.remote.pairing.PairingStatus
import app.remote.ui.DeviceScreen
import app.remote.ui.MainContent
import app.remote3.CacheRouter
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Route "searching": binds the connection service and scans, then lists every TV found; a tap
 * connects it by its kind, and a TV of the remote library that asks for pairing opens the code
 * dialog. Retry scans again.
 */
@Composable
fun SearchingScreen(
    remoteViewModel: RemoteViewModel, viewModel: MainViewModel, navController: NavHostController,
    coroutineScope: CoroutineScope, context: Context, searchStarted: MutableState<Boolean>, status: State<*>,
    pinError: MutableIntState, pinDialog: MutableState<Boolean>, adLoading: MutableState<Boolean>,
) {
    val serviceHolder = remember { Ref.ObjectRef<ConnectionService?>() }
    LaunchedEffect(searchStarted.value) {
        BindServiceRoutine(context, viewModel, serviceHolder, remoteViewModel)(this)
    }
    val onDeviceSelect = remember(remoteViewModel, viewModel, navController) {
        DeviceDiscoveryHandler(remoteViewModel, viewModel, coroutineScope, context, pinError, pinDialog, adLoading, navController)
    }
    DeviceScreen(
        navController, viewModel.devices, status.value as? ConnectionEvent, onDeviceSelect,
        DeviceStateListener(remoteViewModel, 5),
    ) { searchStarted.value = !searchStarted.value }
}

/**
 * Route "smart_remote": the connected TV's remote, in pages Remote, Touchpad and Apps (a Samsung TV
 * has no app list). Keys go through the key router to the TV of the current type.
 */
@Composable
fun SmartRemoteScreen(viewModel: MainViewModel, navController: NavHostController, remoteViewModel: RemoteViewModel) {
    // isSamsung is true only when tvType is exactly SAMSUNG.
    val isSamsung = viewModel.tvType.value == TvType.SAMSUNG
    val list: List<*>? = null
    val router = remember(viewModel, remoteViewModel, navController) { CacheRouter(viewModel, remoteViewModel, navController) }
    MainContent(navController, isSamsung, list, router)
}

/** The PIN or pairing code dialog; [verify] gets the code, or null when it is cancelled. */
@Composable
fun PinDlgContent(length: Int, verify: (String?) -> Unit) {
    val keyboard = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf(PairingStatus.Initial) }
    Dialog({ verify(null) }) {
        PairingCodeScreen(length, keyboard, scope, status, verify)
    }
}

/** Pairing failed: the code or PIN didn't match. */
@Composable
fun RetryDialog(onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(stringResource(R.string.atv_pairing_failed)) },
    text = { Text(stringResource(R.string.atv_pairing_failed_text)) },
    confirmButton = { TextButton(onDismiss) { Text(stringResource(R.string.ok)) } },
)
