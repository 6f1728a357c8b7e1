/*
 * Composes the remote screen destination. It builds a content object from the shared view models,
 * focus flags, scope and device finder, then hands it, along with the Roku dialog flag, to the
 * scaffold.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import android.content.Context
import app.devices.DeviceFinder
import app.holder.RemoteViewModel
import app.remote.screens.ScaffoldScreens
import app.holder.RokuViewModel
import kotlinx.coroutines.CoroutineScope

class RemoteScreenContent(
    val navigator: a2.D_2,
    val isRokuDialogOpen: MutableState<Boolean>,
    val scope: CoroutineScope,
    val rokuViewModel: RokuViewModel,
    val tabRowFocused: MutableState<Boolean>,
    val mainViewModel: RemoteViewModel,
    val context: Context,
    val contentFocused: MutableState<Boolean>,
    val deviceFinder: DeviceFinder
) {

    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Rebuilt on every recomposition; isRokuDialogOpen is the only constructor value not
        // passed here, going to the scaffold instead.
        val content = I0.Z_2(scope, rokuViewModel, navigator, tabRowFocused, mainViewModel, context, contentFocused, deviceFinder)
        ScaffoldScreens.showScaffold(navigator, isRokuDialogOpen, content)
    }
}
