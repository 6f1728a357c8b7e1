/*
 * Builds the app's top-level navigation host and the shared state around it. Content obtains the
 * view models and turns their flows and LiveData into Compose State. It merges newly discovered
 * devices into MainViewModel's list and shows text and dialogs for ad loading, connecting, retry
 * and PIN entry alongside the graph. The state holders it creates go to AppNavGraph and
 * PinVerifyAction, so a change made through them elsewhere is read here on the next recomposition.
 */
package app.navigation

import android.util.Log
import android.widget.Toast
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.billing.BillingViewModel
import app.devices.RemoteViewModel
import app.discovery2.MainViewModel
import app.holder.RokuViewModel
import app.media.MediaViewModel
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import tvremote.IrRemoteViewModel

object NavHostScreen {

    @Composable
    fun Content(navController: NavHostController) {
        val context = LocalContext.current
        // These are obtained outside NavHost, so they come from the enclosing ViewModelStoreOwner
        // and every destination shares the same instances.
        val remoteViewModel: RemoteViewModel = viewModel()
        val viewModel: MainViewModel = hiltViewModel()
        val mediaViewModel: MediaViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
        val billingViewModel: BillingViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
        // rememberSaveable keeps this flag across activity recreation, while the flags below use
        // remember and start over at false.
        val searchStarted = rememberSaveable { mutableStateOf(false) }
        val remotes = viewModel.remotes.collectAsState(initial = ArrayList())
        val irRemoteViewModel: IrRemoteViewModel = hiltViewModel()
        val rokuViewModel: RokuViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
        val rokuDevices = rokuViewModel.deviceList.collectAsState(initial = emptyList())
        val devices = remoteViewModel.devices
        val status = remoteViewModel.status.observeAsState()

        // copy newly discovered devices into the main list
        val savedDevices = viewModel.devices
        // The loop runs on every recomposition, and the equality check keeps duplicates out, so
        // deviceCount rises once per new device. With A saved and A, B discovered, only B is added
        // and the count goes up by 1.
        for (info in devices) {
            if (viewModel.devices.none { it == info }) {
                savedDevices.add(info)
                viewModel.deviceCount.intValue += 1
            }
        }
        viewModel.devices = savedDevices

        Log.i("DeviceInfo", "addDevices:coming here ${savedDevices.size} ")
        devices.forEach {
            Log.i("P4Devices", "SetupNavHost: ${it.name}")
        }

        val connecting = remember { mutableStateOf(false) }
        val adLoading = remember { mutableStateOf(false) }
        if (adLoading.value) {
            Text(stringResource(R.string.ad_is_loading))
        }

        // Keyed on the value, the effect restarts on each change, so the toast shows once when
        // connecting turns true rather than on every recomposition.
        LaunchedEffect(connecting.value) {
            if (connecting.value) {
                Toast.makeText(context, context.getString(R.string.connecting), Toast.LENGTH_SHORT).show()
            }
        }
        if (connecting.value) {
            Text(stringResource(R.string.connecting))
        }

        // Runs on first composition and again whenever searchStarted changes in either direction,
        // because the value is not checked before searching.
        LaunchedEffect(searchStarted.value) {
            viewModel.searchDevices(context, remoteViewModel)
        }
        val coroutineScope = rememberCoroutineScope()

        val pinDialog = remember { mutableStateOf(false) }
        val retryDialog = remember { mutableStateOf(false) }
        if (retryDialog.value) {
            RetryDialog(onDismiss = { retryDialog.value = false })
        }
        // Starts at 6; PinVerifyAction handles 4, 6 and 8.
        val pinLength = remember { mutableIntStateOf(6) }
        if (pinDialog.value) {
            val length = pinLength.intValue
            // The action keeps the state objects rather than their values. It therefore reads the
            // pinLength current at submission, even though it is remembered only on these three
            // keys.
            val verify = remember(viewModel, context, navController) {
                PinVerifyAction(pinDialog, viewModel, pinLength, context, adLoading, navController, retryDialog)
            }
            PinDlgContent(length, verify)
        }

        // The holders keep the same identity across recompositions, so value changes do not
        // rebuild the graph; only a change in one of these keys does.
        val navGraph = remember(
            navController, rokuDevices, rokuViewModel, remoteViewModel, viewModel, status, coroutineScope,
            context, searchStarted, irRemoteViewModel, billingViewModel, remotes, mediaViewModel
        ) {
            AppNavGraph(
                navController, rokuViewModel, rokuDevices, remoteViewModel, viewModel, coroutineScope, context,
                searchStarted, status, pinLength, pinDialog, adLoading, irRemoteViewModel, billingViewModel,
                remotes, connecting, mediaViewModel
            )
        }
        NavHost(navController = navController, startDestination = "splash", builder = navGraph)
    }
}
