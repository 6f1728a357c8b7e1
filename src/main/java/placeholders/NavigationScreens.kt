// Placeholders until the issue that owns each screen lands (see the issues): minimal compiling
// stand-ins under the real names that NavHostScreen and AppNavGraph use.
package app.navigation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.devices.RemoteViewModel
import app.discovery2.MainViewModel
import app.holder.RokuViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
private fun Placeholder(name: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(name) }
}

@Composable fun SearchingScreen(
    remoteViewModel: RemoteViewModel, viewModel: MainViewModel, navController: NavHostController,
    coroutineScope: CoroutineScope, context: Context, searchStarted: MutableState<Boolean>, status: State<*>,
    pinError: MutableIntState, pinDialog: MutableState<Boolean>, adLoading: MutableState<Boolean>,
) = Placeholder("Searching")
@Composable fun SmartRemoteScreen(viewModel: MainViewModel, navController: NavHostController, remoteViewModel: RemoteViewModel) = Placeholder("Smart remote")
@Composable fun SavedRemotesScreen(
    navController: NavHostController, remotes: State<*>, coroutineScope: CoroutineScope, rokuViewModel: RokuViewModel,
    connecting: MutableState<Boolean>, viewModel: MainViewModel, context: Context, pinDialog: MutableState<Boolean>,
    remoteViewModel: RemoteViewModel,
) = Placeholder("Saved remotes")
@Composable fun RetryDialog(onDismiss: () -> Unit) = Placeholder("Retry")
@Composable fun PinDlgContent(length: Int, verify: (String?) -> Unit) = Placeholder("PIN")

class PinVerifyAction(
    val pinDialog: MutableState<Boolean>, val viewModel: MainViewModel, val pinError: MutableIntState, val context: Context,
    val errorState: MutableState<Boolean>, val navController: NavHostController, val retry: MutableState<Boolean>,
) : (String?) -> Unit {
    override fun invoke(pin: String?) {}
}
