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

@Composable fun SavedRemotesScreen(
    navController: NavHostController, remotes: State<*>, coroutineScope: CoroutineScope, rokuViewModel: RokuViewModel,
    connecting: MutableState<Boolean>, viewModel: MainViewModel, context: Context, pinDialog: MutableState<Boolean>,
    remoteViewModel: RemoteViewModel,
) = Placeholder("Saved remotes")
