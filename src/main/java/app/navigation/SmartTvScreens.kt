/*
 * Hosts the composables of several routes: the device search list, the smart remote, the
 * pairing-code dialog, the failed-pairing dialog and the saved TVs list. SearchingScreen and
 * SavedRemotesScreen each build a DeviceDiscoveryHandler from the same kind of arguments and call
 * it with a device object. The saved list first checks that the TV's port answers, using
 * REMOTE_PORTS. pinDialog, pinLength and the coroutine scope come from the caller, so both screens
 * share them with whatever shows the PIN dialog. PinDlgContent reports a code, or null on cancel,
 * through one callback.
 */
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
import app.discovery2.HostReachabilityCheck
import app.holder.RokuViewModel
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DIALService
import com.connectsdk.service.FireTVService
import com.connectsdk.service.WebOSTVService
import com.google.android.tv.support.remote.discovery.DeviceInfo
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.remote.theme.ItemBackground
import androidx.compose.foundation.background
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remote3.KeyRouter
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
    pinLength: MutableIntState, pinDialog: MutableState<Boolean>, adLoading: MutableState<Boolean>,
) {
    // Kept by remember, so one holder instance is handed to every BindServiceRoutine run for as
    // long as this screen stays composed.
    val serviceHolder = remember { Ref.ObjectRef<ConnectionService?>() }
    // Keyed on the flag's value: the Retry lambda below flips it, which cancels the running
    // routine and starts a new one; the first composition runs it once.
    LaunchedEffect(searchStarted.value) {
        // The routine is built and then invoked with the effect's own scope, so its work is
        // cancelled when the key changes or the screen leaves.
        BindServiceRoutine(context, viewModel, serviceHolder, remoteViewModel)(this)
    }
    // Only these three keys rebuild the handler; new values of the other arguments are ignored,
    // and it keeps the ones captured first.
    val onDeviceSelect = remember(remoteViewModel, viewModel, navController) {
        DeviceDiscoveryHandler(remoteViewModel, viewModel, coroutineScope, context, pinLength, pinDialog, adLoading, navController)
    }
    // The as? cast turns any status that is not a ConnectionEvent, null included, into null. The
    // trailing lambda toggles searchStarted, which restarts the scan effect above.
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
    // The app list is passed even for a Samsung TV; it is left to MainContent to act on isSamsung.
    val list = viewModel.appList
    val router = remember(viewModel, remoteViewModel, navController) { KeyRouter(viewModel, remoteViewModel, navController) }
    MainContent(navController, isSamsung, list, router)
}

/** The PIN or pairing code dialog; [verify] gets the code, or null when it is cancelled. */
@Composable
fun PinDlgContent(length: Int, verify: (String?) -> Unit) {
    // This can be null when no software keyboard controller is available.
    val keyboard = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // The status starts at Initial every time the dialog enters composition, because the
    // remembered value is dropped when it leaves.
    val status = remember { mutableStateOf(PairingStatus.Initial) }
    // Dismissing the dialog, by back or an outside tap, calls verify(null), the same path as a
    // cancel.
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

/** The port each kind of saved TV answers on. */
private val REMOTE_PORTS = mapOf("ANDROID" to 6466, "ANDROIDOLD" to 6466, "LG" to 3000, "FIRETV" to 8080, "SAMSUNG" to 8001, "ROKU" to 8060)

/**
 * Route "saved_remotes": the saved TVs of every kind. A tap reconnects the TV by its kind, as the
 * device list does, once its address answers (a toast tells when the connection doesn't come);
 * the bin deletes it.
 */
@Composable
fun SavedRemotesScreen(
    navController: NavHostController, remotes: State<*>, coroutineScope: CoroutineScope, rokuViewModel: RokuViewModel,
    connecting: MutableState<Boolean>, viewModel: MainViewModel, context: Context, pinLength: MutableIntState,
    pinDialog: MutableState<Boolean>, remoteViewModel: RemoteViewModel,
) {
    // This flag is local to the screen and starts false each time the screen is composed; it is
    // not shared with the search screen.
    val adLoading = remember { mutableStateOf(false) }
    val connect = remember(remoteViewModel, viewModel, navController) {
        DeviceDiscoveryHandler(remoteViewModel, viewModel, coroutineScope, context, pinLength, pinDialog, adLoading, navController)
    }
    // The connection came: its remote opened (this screen leaves, which ends the check too) or the
    // TV asks for its PIN.
    val screenScope = rememberCoroutineScope()
    // When the screen leaves composition, for example after navigating to a remote, the shared
    // connecting flag is reset to false.
    DisposableEffect(connecting) { onDispose { connecting.value = false } }
    // This runs on every change of pinDialog; closing the dialog leaves connecting as it is.
    LaunchedEffect(pinDialog.value) { if (pinDialog.value) connecting.value = false }
    // The flag is set before either coroutine starts. The timeout check runs in the screen's scope
    // and is cancelled when the screen leaves, while the connect work runs in the caller's scope,
    // which outlives this screen.
    val onSelect = { tv: AndroidTV ->
        connecting.value = true
        screenScope.launch(block = ConnectionTimeoutCheck(context, connecting))
        coroutineScope.launch {
            // Types missing from the map, such as "IR", get a null port and skip the check; for
            // example, "LG" is checked on port 3000.
            val port = REMOTE_PORTS[tv.type]
            // The check runs on the IO dispatcher and its result is read as a Boolean; false means
            // no branch below runs, and connecting stays true.
            @Suppress("UNCHECKED_CAST")
            val reachable = port == null || withContext(Dispatchers.IO, HostReachabilityCheck(tv.ip, port, null) as suspend CoroutineScope.() -> Boolean)
            if (reachable) when (tv.type) {
                "IR" -> navController.navigate("irRemote/${tv.ip}/false")
                "ROKU" -> rokuViewModel.setRokuIp(tv.ip, tv.name) { navController.navigate("roku_remote") }
                "ANDROID" -> connect(tv)
                "ANDROIDOLD" -> connect(DeviceInfo.fromUri(Uri.parse("tvremote://${tv.ip}:6466?name=${Uri.encode(tv.name)}")))
                else -> connect(
                    viewModel.devices.firstOrNull { (it as? ConnectableDevice)?.ipAddress == tv.ip }
                        ?: ConnectableDevice(tv.ip, tv.name, if (tv.type == "FIRETV") "fire" else tv.type.lowercase()).apply {
                            // Only types not handled above reach this point: FIRETV gets
                            // FireTVService, SAMSUNG gets DIALService, and any other type, LG
                            // included, gets WebOSTVService.
                            addService(
                                when (tv.type) {
                                    "FIRETV" -> FireTVService(tv.ip)
                                    "SAMSUNG" -> DIALService(tv.ip)
                                    else -> WebOSTVService(tv.ip)
                                }
                            )
                        }
                )
            }
        }
    }
    // This cast is unchecked, so an element that is not an AndroidTV throws a ClassCastException
    // only when it is read.
    @Suppress("UNCHECKED_CAST")
    val list = remotes.value as List<AndroidTV>
    Scaffold(topBar = {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "", Modifier.clickable { navController.popBackStack() })
            Text(stringResource(R.string.saved_remotes), Modifier.padding(horizontal = 16.dp))
        }
    }) { padding ->
        if (list.isEmpty()) {
            // This branch shows only when the saved list is empty.
            Column(Modifier.fillMaxSize().padding(padding), Arrangement.Center, Alignment.CenterHorizontally) {
                Image(painterResource(R.drawable.ic_roku_not_found), "", Modifier.size(120.dp))
                Text(stringResource(R.string.no_saved_remote), Modifier.padding(20.dp))
            }
        } else {
            // The same 12 is applied on all four sides. Items are kept 8 apart.
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // No key is given, so Compose keys these rows by position; deleting a row shifts
                // the positions of the rows after it.
                items(list) { tv ->
                    Row(
                        Modifier.fillMaxWidth().background(ItemBackground).clickable { onSelect(tv) }.padding(18.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1 lets the text column take the free width, which pushes the
                        // delete icon to the row's end.
                        Column(Modifier.weight(1f)) {
                            Text(tv.name)
                            Text(tv.type)
                        }
                        // The icon's own clickable consumes the tap, so deleting does not also
                        // trigger the row's onSelect.
                        Icon(Icons.Filled.Delete, stringResource(R.string.atv_delete), Modifier.clickable {
                            // The delete runs in the caller's scope, so it keeps going even if
                            // this screen leaves first.
                            coroutineScope.launch { viewModel.repository.delete(tv) }
                        })
                    }
                }
            }
        }
    }
}
