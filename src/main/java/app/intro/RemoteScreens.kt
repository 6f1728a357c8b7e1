/*
 * Builds the Compose screens of a TV remote: button layouts that turn taps into key presses on the
 * RokuViewModel, a grid of apps, pager screens that host them, and a swipe area that turns drags
 * and taps into keys. Both remoteControls and appGrid read premium access from the hosting
 * MainActivity, so they expect LocalContext to be that activity. Where premium is false, gated
 * controls call the imported showLock on the NavHostController instead of sending a key, while
 * ungated ones send their key regardless. rokuRemote and showScaffold wrap these in a Scaffold
 * with a pager under RemoteTopBar.
 */
package app.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Keyboard
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowLeft
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.PowerSettingsNew
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material.icons.outlined.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.holder.RokuViewModel
import commands.RemoteKey
import androidx.navigation.NavHostController
import app.remote.ui.ChannelSelector
import app.remote.ui.RokuRemotePages
import app.remote.ui.DpadButton
import app.remote.ui.VolumeControl
import app.remote.ui.IconButton
import app.remote.ui.KeyboardDialog
import app.remote.ui.QueryIconItem
import app.remote.ui.RemoteKeyAction
import app.remote.ui.RemoteTopBar
import app.remote.ui.LockSwipePad
import app.tvremote.promptPremium as showLock
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlin.math.abs

/**
 * Shows the view model's apps in a three-column grid and, without premium access, lays a
 * translucent white panel with a lock icon over the whole grid.
 */
@Composable
fun appGrid(navController: NavHostController, viewModel: RokuViewModel) {
    // apps.value is read both for the item count and as the whole list handed to each item, so an
    // empty list gives an empty grid that is still covered when premium is false.
    val apps = viewModel.apps
    // The cast needs the composition to run inside MainActivity; any other context makes it throw
    // ClassCastException.
    val context = LocalContext.current as MainActivity

    // Access counts as granted when either flag is true, so ready false with premiumState.value
    // true still unlocks the grid.
    val premium = context.ready || context.premiumState.value
    Box(modifier = Modifier.fillMaxWidth()){
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // QueryIconItem returns a function that is called at once with the grid item scope and
            // the index, so each cell renders entry it of the list; premium, the view model and
            // navController are handed to it as well.
            items(apps.value.size) { QueryIconItem(apps.value, premium, viewModel, navController)(this, it) }
        }
        // Locked content is covered until the user has premium access
        if (!premium){
            // Declared after the grid inside the same Box, so it draws on top of it; the 0.88
            // alpha keeps the apps faintly visible beneath the white cover.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.White.copy(alpha = 0.88f))
                    .clickable {
                        // A tap anywhere on the cover calls showLock on the navController.
                        navController.showLock()
                    }
            ){
                // The empty contentDescription gives accessibility services no label for the lock
                // icon.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_lock),
                    contentDescription = "",
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}
/**
 * The touchpad flag chooses the layout: true gives the touchpad layout and false the
 * directional-pad layout. Power, mute, back and home are never gated by premium.
 */
@Composable
fun remoteControls(navController: NavHostController, touchpad: Boolean = false, viewModel: RokuViewModel) {
    // Same cast and premium rule as appGrid: the context must be MainActivity, and either ready or
    // premiumState.value grants access.
    val context = LocalContext.current as MainActivity
    val premium = context.ready || context.premiumState.value

    // Remembered so the dialog stays open across recompositions; only the keyboard button in the
    // directional-pad layout sets it true, and only when premium is true.
    val showKeyboard = remember { mutableStateOf(false)}

    if (showKeyboard.value) {
        // The first lambda lets the dialog set the flag, for example to false to close it; the
        // second forwards the entered text to sendSearchText.
        KeyboardDialog({ showKeyboard.value = it }) { text ->
            viewModel.sendSearchText(text)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ){
        // Top row shared by both layouts; the INFO button here is sent without a premium check
        // too, like power and mute.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            IconButton(
                modifier = Modifier,
                icon = Icons.Outlined.PowerSettingsNew,
                tint = Color(0xFF850000)
            ) {
                // RemoteKeyAction is built from the view model and the code 13 and invoked at
                // once, unlike the other buttons, which pass a RemoteKey to pressAppButton.
                RemoteKeyAction(viewModel, 13).invoke()
            }
            IconButton(
                modifier = Modifier,
                icon = ImageVector.vectorResource(id = R.drawable.volume_mute)
            ) {
                viewModel.pressAppButton(RemoteKey.VOLUME_MUTE)
            }
            IconButton(
                modifier = Modifier,
                icon = ImageVector.vectorResource(id = R.drawable.star)
            ) {
                viewModel.pressAppButton(RemoteKey.INFO)
            }
        }

        // Touchpad layout: swipe pad, then back, volume and home, then media keys; it has no
        // keyboard button, so showKeyboard stays false in this layout.
        if (touchpad){
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(8.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // The pad gets two callbacks: the first calls showLock directly, the second
                // receives each key and sends it only with premium, so without premium a swipe
                // also ends in showLock.
                LockSwipePad({ navController.showLock() }) { key ->
                    if (premium) viewModel.pressAppButton(key) else navController.showLock()
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    IconButton(modifier = Modifier, icon = Icons.Outlined.ArrowBack) {
                        viewModel.pressAppButton(RemoteKey.BACK)
                    }
                    // Both volume lambdas check premium on every press, so volume is locked in
                    // this layout while back and home beside it are not.
                    VolumeControl(
                        Pair(Icons.Outlined.Add, Icons.Outlined.Remove),
                        { if (premium) viewModel.pressAppButton(RemoteKey.VOLUME_UP) else navController.showLock() },
                        { if (premium) viewModel.pressAppButton(RemoteKey.VOLUME_DOWN) else navController.showLock() }
                    )
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.home)
                    ) {
                        viewModel.pressAppButton(RemoteKey.HOME)
                    }
                }
                Spacer(modifier = Modifier.size(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Rewind, play and fast forward are sent without a premium check in both
                    // layouts.
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.rewind)
                    ) {
                        viewModel.pressAppButton(RemoteKey.REV)
                    }
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.play)
                    ) {
                        viewModel.pressAppButton(RemoteKey.PLAY)
                    }
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.forword)
                    ) {
                        viewModel.pressAppButton(RemoteKey.FWD)
                    }
                }
            }
        } else {
            // Directional-pad layout split by weights 1:3:1, so with 500 dp of width left after
            // padding the middle column gets about 300 dp and each side column about 100 dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The channel selector passes true as its third argument and its callbacks
                    // send CHANNEL_UP and CHANNEL_DOWN with no premium check.
                    ChannelSelector(
                        Pair(Icons.Outlined.KeyboardArrowUp, Icons.Outlined.KeyboardArrowDown),
                        "CHA",
                        true,
                        { viewModel.pressAppButton(RemoteKey.CHANNEL_UP) },
                        { viewModel.pressAppButton(RemoteKey.CHANNEL_DOWN) }
                    )
                    // The keyboard opens only with premium; otherwise the tap calls showLock and
                    // showKeyboard stays false.
                    IconButton(modifier = Modifier, icon = Icons.Outlined.Keyboard) {
                        if (premium) showKeyboard.value = true else navController.showLock()
                    }
                    IconButton(modifier = Modifier, icon = Icons.Outlined.ArrowBack) {
                        viewModel.pressAppButton(RemoteKey.BACK)
                    }
                }
                Column(modifier = Modifier.weight(3f)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        IconButton(
                            modifier = Modifier,
                            icon = ImageVector.vectorResource(id = R.drawable.rewind)
                        ) {
                            viewModel.pressAppButton(RemoteKey.REV)
                        }
                        IconButton(
                            modifier = Modifier,
                            icon = ImageVector.vectorResource(id = R.drawable.play)
                        ) {
                            viewModel.pressAppButton(RemoteKey.PLAY)
                        }
                        IconButton(
                            modifier = Modifier,
                            icon = ImageVector.vectorResource(id = R.drawable.forword)
                        ) {
                            viewModel.pressAppButton(RemoteKey.FWD)
                        }
                    }
                    // Round directional pad with OK in the middle
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .padding(12.dp)
                            .background(Color.Black, CircleShape)
                    ) {
                        // aspectRatio(1f) makes the black circle as tall as the middle column is
                        // wide, and the four arrow buttons sit on its top, bottom, start and end
                        // edges.
                        DpadButton(Modifier.align(Alignment.TopCenter), Icons.Outlined.KeyboardArrowUp) {
                            viewModel.pressAppButton(RemoteKey.UP)
                        }
                        DpadButton(Modifier.align(Alignment.BottomCenter), Icons.Outlined.KeyboardArrowDown) {
                            viewModel.pressAppButton(RemoteKey.DOWN)
                        }
                        // OK is plain text made clickable that sends ENTER; like the arrows it
                        // carries no premium check.
                        Text(
                            text = stringResource(R.string.ok),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clickable { viewModel.pressAppButton(RemoteKey.ENTER) },
                            color = Color.White
                        )
                        DpadButton(Modifier.align(Alignment.CenterStart), Icons.Outlined.KeyboardArrowLeft) {
                            viewModel.pressAppButton(RemoteKey.LEFT)
                        }
                        DpadButton(Modifier.align(Alignment.CenterEnd), Icons.Outlined.KeyboardArrowRight) {
                            viewModel.pressAppButton(RemoteKey.RIGHT)
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Volume passes premium as the third argument where the channel selector
                    // passes true, and its lambdas still check premium before sending VOLUME_UP or
                    // VOLUME_DOWN.
                    ChannelSelector(
                        Pair(Icons.Outlined.Add, Icons.Outlined.Remove),
                        "VOL",
                        premium,
                        { if (premium) viewModel.pressAppButton(RemoteKey.VOLUME_UP) else navController.showLock() },
                        { if (premium) viewModel.pressAppButton(RemoteKey.VOLUME_DOWN) else navController.showLock() }
                    )
                    // INTANT_REPLAY is used as RemoteKey names it.
                    IconButton(modifier = Modifier, icon = Icons.Outlined.Replay) {
                        viewModel.pressAppButton(RemoteKey.INTANT_REPLAY)
                    }
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.home)
                    ) {
                        viewModel.pressAppButton(RemoteKey.HOME)
                    }
                }
            }
        }
    }
}

/**
 * The "roku_remote" destination: the top bar over the Remote, Touchpad and Apps tabs and their pages.
 */
@Composable
fun rokuRemote(navController: NavHostController, viewModel: RokuViewModel) {
    // The page count is fixed at 3 and this same pagerState is handed to RokuRemotePages, so the
    // current page lives in this one remembered state.
    val pagerState = rememberPagerState(pageCount = { 3 })
    Scaffold(
        topBar = { RemoteTopBar(navController) }
    ) {
        // it is the Scaffold's PaddingValues, so the padding that keeps content clear of the top
        // bar reaches RokuRemotePages as its receiver.
        it.RokuRemotePages(navController, viewModel, pagerState)
    }
}

/**
 * Two-page alternative to rokuRemote: page 0 is the touchpad remote layout and page 1 the app
 * grid, under the same RemoteTopBar.
 */
@Composable
fun showScaffold(navController: NavHostController, viewModel: RokuViewModel) {
    val pagerState = rememberPagerState(pageCount = { 2 })
    Scaffold(
        topBar = { RemoteTopBar(navController) }
    ) {
        // The Scaffold padding is applied here so the pager starts below the top bar.
        Box(
            modifier = Modifier.padding(it)
        ) {
            // Any page other than 0 shows the app grid; with pageCount 2 that is only page 1.
            HorizontalPager(state = pagerState) { page ->
                if (page == 0) {
                    remoteControls(navController, true, viewModel)
                } else {
                    appGrid(navController, viewModel)
                }
            }
        }
    }
}

/**
 * Turns a drag into one direction key and a tap into ENTER, both reported through
 * onGestureDetected; it does no premium check itself, so any gating is up to the caller.
 */
@Composable
fun SwipeArea(
    modifier: Modifier,
    onGestureDetected: (RemoteKey) -> Unit
) {

    // Passed to clickable together with indication = null, so taps show no ripple or other visual
    // feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Set false by the first movement of a drag and back to true when the drag ends or is
    // cancelled, so each drag yields at most one key however long it lasts.
    var isFirstDrag = true

    // Set to System.currentTimeMillis at each reported swipe and at each tap.
    val startTime = remember { mutableLongStateOf(0L) }

    Box(
        modifier = modifier
            .pointerInput(Unit) {
                // Resetting on drag end or cancel lets the next drag report its own direction.
                detectDragGestures(
                    onDragEnd = { isFirstDrag = true },
                    onDragCancel = { isFirstDrag = true }
                ) { change, dragAmount ->
                    change.consume()
                    // Only the first movement of a drag is reported as a direction
                    if (isFirstDrag) {
                        isFirstDrag = false
                        startTime.longValue = System.currentTimeMillis()
                        // dragAmount is the offset since the previous pointer event, so the
                        // direction comes from the first small step: x 5, y -12 gives abs 5 below
                        // abs 12, a vertical move with negative y, so UP; x -8, y 3 gives LEFT.
                        val (x, y) = dragAmount
                        onGestureDetected(
                            if (abs(x) > abs(y)) {
                                if (x > 0) RemoteKey.RIGHT else RemoteKey.LEFT
                            } else {
                                // Ties, where abs(x) equals abs(y), fall to this vertical branch,
                                // so x 4, y 4 reports DOWN, and a step of 0, 0 reports UP because
                                // y is not above 0.
                                if (y > 0) RemoteKey.DOWN else RemoteKey.UP
                            }
                        )
                    }
                }
            }
            .clickable(interactionSource = interactionSource, indication = null) {
                startTime.longValue = System.currentTimeMillis()
                // A tap without a drag reports ENTER; the click and the drag detector are both set
                // on the same Box.
                onGestureDetected(RemoteKey.ENTER)
            }
    )
}
