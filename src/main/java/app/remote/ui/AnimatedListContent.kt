package app.remote.ui

import C.j0_2
import W.R0_2
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.holder.RokuViewModel
import app.remote.data.RemoteViewModel
import app.remote.pairing.RemoteScreenSlots

/**
 * Switches between the selected-app setup view and the slots view based on whether items is empty,
 * so exactly one is the visible target at a time.
 */
class AnimatedListContent(
    private val items: List<*>,
    private val context: Context,
    private val navigator: RokuViewModel,
    private val dataSource: RemoteViewModel,
    private val selectedState: MutableState<*>,
    private val expandedState: MutableState<*>,
    private val scrollState: R0_2,
    private val refreshState: MutableState<*>
) {
    @Composable
    operator fun invoke(scope: j0_2) {
        val hasItems = items.isNotEmpty()
        AnimatedVisibility(
            visible = hasItems,
            content = SetupScreenLambda(
                scope = scope,
                selectedApps = items,
                context = context,
                navViewModel = navigator,
                dataViewModel = dataSource,
                selectedAppsState = selectedState
            )
        )
        // Always the opposite of hasItems. During a switch both blocks can be on screen while one
        // animates out and the other in.
        val empty = items.isEmpty()
        AnimatedVisibility(
            visible = empty,
            content = RemoteScreenSlots(
                scope = scope,
                expandedState = expandedState,
                dragState = scrollState,
                positionsState = refreshState
            )
        )
    }
}
