/*
 * Renders the device-discovery screen. When the list has entries it shows a lazy list of rows, and
 * each row's click is a DeviceSwitchRunnable. When the list is empty it shows a searching panel
 * with a ring, a bar and a manual-connect button. AnimatedListContent keeps the state objects its
 * caller supplies and hands showNotFound, rotation and showManualConnect on to AnimatedSlot. The
 * panel only reads the first two and only sets the third to true.
 */
package app.remote.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.device.RokuDevice
import app.holder.RokuViewModel
import androidx.navigation.NavController
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/**
 * Switches between the device list and the searching view based on whether items is empty, so
 * exactly one is the visible target at a time.
 */
class AnimatedListContent(
    private val items: List<*>,
    private val context: Context,
    private val viewModel: RokuViewModel,
    private val navController: NavController,
    private val adLoading: MutableState<Boolean>,
    private val showNotFound: MutableState<Boolean>,
    private val rotation: State<Float>,
    private val showManualConnect: MutableState<Boolean>
) {
    /**
     * The invoke operator lets a caller use the instance like a composable function, for example
     * content(padding). The same padding is applied to both branches.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // hasItems and empty come from the same list in one composition, so the two visibilities
        // always disagree. During a switch, the exiting branch stays drawn until its exit
        // animation ends.
        val hasItems = items.isNotEmpty()
        AnimatedVisibility(visible = hasItems) {
            // One row a device: a tap shows an interstitial, then selects the device and opens its
            // remote.
            LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Every element must be a RokuDevice, or the cast below fails while the row is
                // composed. The row label is the element's toString().
                items(items) { device ->
                    ArrowRowItem(
                        string = device.toString(),
                        onClick = DeviceSwitchRunnable(context, adLoading, viewModel, device as RokuDevice, navController)
                    )
                }
            }
        }
        val empty = items.isEmpty()
        AnimatedVisibility(visible = empty) {
            // The panel gets only state objects, so it reads their current values on each
            // recomposition.
            AnimatedSlot(showNotFound, padding, rotation, showManualConnect)
        }
    }
}

@Composable
fun AnimatedSlot(
    showNotFound: MutableState<Boolean>,
    padding: PaddingValues,
    rotation: State<Float>,
    showManualConnect: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 1f and 3f weights split the leftover height 1:3. For example, 400 dp free puts 100
        // dp above the content and 300 dp below it.
        Spacer(modifier = Modifier.weight(1f))
        // The indicator is padded 1 dp and draws a 10 dp stroke, so its arc sits inside the 12 dp
        // black band.
        Box(modifier = Modifier.size(100.dp), contentAlignment = Alignment.Center) {
            // Drawn first, so the progress ring below paints over this 12 dp ring.
            Box(modifier = Modifier.fillMaxSize().border(12.dp, Color.Black, CircleShape))
            // While showNotFound is true the value stays at 0.1; otherwise it follows
            // rotation.
            val progress = if (showNotFound.value) 0.1F else rotation.value
            // The arguments are progress, modifier, color, stroke width, track color and cap. The
            // transparent track leaves the black ring visible where there is no progress.
            CircularProgressIndicator(
                { progress },
                Modifier.fillMaxSize().padding(1.dp),
                Color.White,
                10.dp,
                Color.Transparent,
                StrokeCap.Round,
            )
        }
        Text(stringResource(id = R.string.searching_device))
        SearchingAnimation()
        // Opens the manual-IP dialog.
        Button(
            onClick = remember { { showManualConnect.value = true } },
            shape = RoundedCornerShape(2),
            colors = ButtonDefaults.buttonColors(Color.White),
            elevation = ButtonDefaults.buttonElevation(10.dp),
        ) { Text(stringResource(R.string.connect_manual), color = Color.Black) }
        Spacer(modifier = Modifier.weight(3f))
    }
}

/** The searching indicator under the title. */
@Composable
fun SearchingAnimation() {
    // No progress value is passed, so the bar runs indeterminately at a fixed 160 dp width.
    LinearProgressIndicator(Modifier.width(160.dp), color = Color.Black)
}
