/*
 * A top bar whose state lives with the caller. The title crossfades whenever title.value changes.
 * The menu button launches drawerState.open() in the given scope because open is a suspend call.
 * The how-to-use button only raises showHowToUse, and the caller shows the popup when it sees the
 * flag.
 */
package app.remote.ui

import androidx.compose.animation.Crossfade
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.icons.howToUseIcon
import app.tvremote.promptPremium
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds the screen's title bar: the title, the menu button that opens the drawer, and the actions
 * (the premium screen for a user who is not premium, and the how-to-use guide).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBar(
    title: MutableState<String>,
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavHostController,
    enabled: Boolean,
    showHowToUse: MutableState<Boolean>,
) {
    TopAppBar(
        title = { Crossfade(title.value, label = "title") { Text(it) } },
        navigationIcon = {
            IconButton(onClick = { scope.launch { drawerState.open() } }) {
                Icon(Icons.Filled.Menu, stringResource(R.string.menu))
            }
        },
        actions = {
            if (!enabled) {
                // This button appears only when enabled is false, and a tap sends the user to the
                // premium prompt.
                IconButton(onClick = { navController.promptPremium() }) {
                    Icon(Icons.Filled.WorkspacePremium, stringResource(R.string.premium))
                }
            }
            IconButton(onClick = { showHowToUse.value = true }) {
                // The tap sets a flag only; nothing opens here directly.
                Icon(howToUseIcon(), stringResource(R.string.how_to_use))
            }
        },
    )
}
