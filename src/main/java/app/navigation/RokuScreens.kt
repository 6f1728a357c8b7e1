package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.holder.RokuViewModel
import app.intro.rokuRemote
import app.remote.ui.TvSearchContent

/** "searching_roku": the Rokus found on the network; [devices] holds the view model's device list. */
@Composable
fun SearchingRokuScreen(navController: NavHostController, rokuViewModel: RokuViewModel, devices: State<*>) {
    @Suppress("UNCHECKED_CAST")
    TvSearchContent(navController, (devices.value as List<Any?>).filterNotNull(), rokuViewModel)
}

/** "roku_remote": the chosen Roku's remote. */
@Composable
fun RokuRemoteScreen(navController: NavHostController, rokuViewModel: RokuViewModel) = rokuRemote(navController, rokuViewModel)
