/*
 * Chooses between two screens from showMenu. The menu branch shows a single card whose click uses
 * the shared Boolean state. The other branch draws a fixed header bar and a two-column grid that
 * remoteGridContent fills from the context, the view model and the same state. The state is passed
 * in and changed only through that click or the grid content, so the caller owns it.
 */
package app.remote.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.remote.theme.HeaderColor
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

@Composable
fun RemoteScreenContent(
    viewModel: RemoteViewModel,
    context: Context,
    state: MutableState<Boolean>,
    showMenu: Boolean,
    paddingValues: PaddingValues
) {
    // The remembered lambdas are keyed on context and viewModel only. A new state instance passed
    // while those two stay the same is not picked up until one of them changes.
    if (showMenu) {
        // aspectRatio(2.8f) fixes the card's height from its width: a 280dp-wide card is 100dp
        // tall.
        ShowMenu(
            heightModifier = Modifier.aspectRatio(2.8f),
            painter = painterResource(R.drawable.ic_smart),
            title = stringResource(R.string.universal),
            description = stringResource(R.string.tv_remote),
            onclick = remember(context, viewModel) {
                {
                    // The first click only sets the state to true. Any later click while it is
                    // still true calls clearState instead.
                    if (!state.value) {
                        state.value = true
                    } else {
                        viewModel.clearState()
                    }
                }
            }
        )
    } else {
        // Coloured header bar behind the top of the screen
        Box(
            modifier = Modifier.padding(paddingValues).fillMaxWidth().height(50.dp).background(HeaderColor)
        )
        // The header Box and this Column share the same top padding, so the first 50dp of the grid
        // area lies where the header bar is drawn.
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The grid content is remembered with the same keys, so the grid items are rebuilt
            // only when context or viewModel change.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 8.dp),
                content = remember(context, viewModel) { remoteGridContent(context, viewModel, state) }
            )
        }
    }
}
