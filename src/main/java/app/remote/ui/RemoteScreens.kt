/*
 * Builds the Compose screens of a TV remote: a control screen that turns buttons and swipes into
 * RemoteController calls, and a device list that shows found TVs and reacts to connection events.
 * The control screen reads a readiness flag from the host MainActivity. While that flag is false,
 * volume, swipe and number-pad input calls remote.unlock() instead of sending anything. The device
 * screen keeps its dialog flags in remembered state, which a ConnectionEvent handler and two
 * launched effects switch on and off. RemoteScreens gives its named subclasses a hash and a string
 * taken from the class name.
 */
package app.remote.ui

import android.view.KeyEvent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Minimize
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.remote.config.showNumberPad
import app.remote.connection.ConnectionEvent
import app.remote.control.RemoteController
import app.remote.dialogs.CodeInputDialog
import app.remote.dialogs.InputDialog
import dialog.LoadingDialog
import app.remote.dialogs.NoDevicesDialog
import app.remote.dialogs.NumberInputDialog
import commands.RemoteKey
import app.remote.theme.ItemBackground
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/**
 * Base type whose hash and printed form come from the concrete subclass name, not from any field;
 * it declares no state of its own.
 */
abstract class RemoteScreens {
    /**
     * Delegates to toString, so the hash is the String hash of the simple class name; for example,
     * a subclass named Home hashes as "Home".hashCode(). It throws wherever toString throws.
     */
    override fun hashCode(): Int {
        val name = toString()
        return name.hashCode()
    }

    /**
     * simpleName is null for anonymous classes and this throws there, so every subclass must be a
     * named class. The hash above relies on this name, so two instances of one subclass hash
     * equally.
     */
    override fun toString(): String = this::class.simpleName!!
}


/**
 * Draws the remote panel; touchpad selects the layout, and every button action goes to remote.
 * Text typed in the keyboard dialog goes to remote.sendText, and numbers go to remote.sendNumber.
 */
@Composable
fun RemoteControlScreen(
    touchpad: Boolean = false,
    remote: RemoteController
) {
    // The as cast throws if the composable is hosted by any activity other than MainActivity.
    // ready is recomputed on each recomposition and is true when either MainActivity.ready or
    // premiumState.value is set.
    val ctx = LocalActivity.current as MainActivity
    val ready = ctx.ready || ctx.premiumState.value
    // Dialog flags live in remember so they survive recomposition; the keyboard dialog's dismiss
    // callback clears its flag, which closes it.
    var showKeyboard by remember { mutableStateOf(false) }
    if (showKeyboard) InputDialog(false, { text -> remote.sendText(text) }, { showKeyboard = false })
    var showNumberInput by remember { mutableStateOf(false) }
    // NumberInputDialog reports its own visibility through the first callback, which writes
    // straight into the flag; the second callback sends the entered number.
    if (showNumberInput) NumberInputDialog({ showNumberInput = it }, { number -> remote.sendNumber(number) })
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This top row is shared by both layouts and never checks ready: power, keyboard and
            // mute always reach remote directly.
            IconButton(Modifier, Icons.Filled.PowerSettingsNew, Color(0xFF850000)) { remote.power() }
            IconButton(Modifier, Icons.Filled.Keyboard) { showKeyboard = true }
            IconButton(Modifier, ImageVector.vectorResource(R.drawable.volume_mute)) { remote.mute() }
        }
        // touchpad picks the layout: a swipe pad with media keys when true, a D-pad with side
        // columns otherwise.
        if (touchpad) {
            Column(
                Modifier.fillMaxWidth().navigationBarsPadding().padding(8.dp),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                // A worked example for onGesture: LEFT has index 2 in the list, so the code is
                // KEYCODE_DPAD_UP + 2, which is DPAD_LEFT. A key outside the five gives indexOf
                // -1, one below DPAD_UP. While ready is false, every gesture calls remote.unlock()
                // instead, and onLock always does.
                LockSwipePad(
                    onLock = { remote.unlock() },
                    // The pad reports UP, DOWN, LEFT, RIGHT or ENTER: key codes 19 to 23 in that order.
                    onGesture = { key ->
                        val keyCode = KeyEvent.KEYCODE_DPAD_UP + listOf(RemoteKey.UP, RemoteKey.DOWN, RemoteKey.LEFT, RemoteKey.RIGHT, RemoteKey.ENTER).indexOf(key)
                        if (ready) remote.swipe(keyCode) else remote.unlock()
                    }
                )
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    IconButton(Modifier, Icons.AutoMirrored.Filled.ArrowBack) { remote.back() }
                    // Volume is gated: while ready is false, each press calls unlock instead of
                    // changing the volume. Back and home beside it are not gated.
                    VolumeControl(
                        Pair(Icons.Filled.Add, Icons.Filled.Remove),
                        click1 = { if (ready) remote.volumeUp() else remote.unlock() },
                        click2 = { if (ready) remote.volumeDown() else remote.unlock() }
                    )
                    IconButton(Modifier, ImageVector.vectorResource(R.drawable.home)) { remote.home() }
                }
                Spacer(Modifier.size(8.dp))
                // The media row sends previous, rewind, play, forward and next without any ready
                // check.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    IconButton(Modifier, ImageVector.vectorResource(R.drawable.previus)) { remote.previous() }
                    IconButton(Modifier, ImageVector.vectorResource(R.drawable.rewind)) { remote.rewind() }
                    IconButton(Modifier, ImageVector.vectorResource(R.drawable.play)) { remote.play() }
                    IconButton(Modifier, ImageVector.vectorResource(R.drawable.forword)) { remote.forward() }
                    IconButton(Modifier, ImageVector.vectorResource(R.drawable.next)) { remote.next() }
                }
            }
        } else {
            // The D-pad layout splits the width 1:3:1 by weight between the channel column, the
            // circular pad and the volume column.
            Row(
                Modifier.fillMaxWidth().navigationBarsPadding().padding(8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    Modifier.weight(1f).fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Channel buttons are always enabled and never check ready, unlike the volume
                    // selector on the right.
                    ChannelSelector(
                        Pair(Icons.Filled.KeyboardArrowUp, Icons.Filled.KeyboardArrowDown),
                        "CHA",
                        isEnabled = true,
                        click1 = { remote.channelUp() },
                        click2 = { remote.channelDown() }
                    )
                    // showNumberPad is a config value read during composition; when it is false,
                    // the dialpad button is not drawn at all. When the button is shown but ready
                    // is false, a tap unlocks instead of opening the number dialog.
                    if (showNumberPad) {
                        IconButton(Modifier, Icons.Filled.Dialpad) {
                            if (ready) showNumberInput = true else remote.unlock()
                        }
                    }
                    IconButton(Modifier, Icons.AutoMirrored.Filled.ArrowBack) { remote.back() }
                }
                Column(Modifier.weight(3f)) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        IconButton(Modifier, ImageVector.vectorResource(R.drawable.rewind)) { remote.rewind() }
                        IconButton(Modifier, ImageVector.vectorResource(R.drawable.forword)) { remote.forward() }
                    }
                    // aspectRatio(1f) makes the box as tall as it is wide, so the black
                    // CircleShape background is a circle. The four arrows sit at its edges and OK
                    // sits in the center.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .padding(12.dp)
                            .background(Color.Black, CircleShape)
                    ) {
                        ClickableIcon(Modifier.align(Alignment.TopCenter), Icons.Filled.KeyboardArrowUp) { remote.up() }
                        ClickableIcon(Modifier.align(Alignment.BottomCenter), Icons.Filled.KeyboardArrowDown) { remote.down() }
                        Text(
                            stringResource(R.string.ok),
                            Modifier.align(Alignment.Center).clickable { remote.ok() },
                            color = Color.White
                        )
                        ClickableIcon(
                            Modifier.align(Alignment.CenterStart),
                            Icons.AutoMirrored.Filled.KeyboardArrowLeft
                        ) { remote.left() }
                        ClickableIcon(
                            Modifier.align(Alignment.CenterEnd),
                            Icons.AutoMirrored.Filled.KeyboardArrowRight
                        ) { remote.right() }
                    }
                }
                Column(
                    Modifier.weight(1f).fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.End
                ) {
                    // isEnabled follows ready, and both clicks check ready again, falling back to
                    // unlock.
                    ChannelSelector(
                        Pair(Icons.Filled.Add, Icons.Filled.Minimize),
                        "VOL",
                        isEnabled = ready,
                        click1 = { if (ready) remote.volumeUp() else remote.unlock() },
                        click2 = { if (ready) remote.volumeDown() else remote.unlock() }
                    )
                    IconButton(Modifier, ImageVector.vectorResource(R.drawable.home)) { remote.home() }
                }
            }
        }
    }
}


/**
 * Builds a Rect from a top-left offset and a size; for example, offset (10, 20) with size 30 x 40
 * gives left 10, top 20, right 40 and bottom 60.
 */
fun toRect(off: Offset, size: Size): Rect =
        Rect(off.x, off.y, off.x + size.width, off.y + size.height)

/**
 * Lists the found devices and drives the connection dialogs. devices is snapshot state, so adding
 * an entry recomposes both the list and the title; selecting a row passes the raw element to
 * onDeviceSelect.
 */
@Composable
fun DeviceScreen(
    navController: NavHostController,
    devices: SnapshotStateList<Any>,
    event: ConnectionEvent?,
    onDeviceSelect: (Any) -> Unit,
    onCode: (String) -> Unit,
    onRefresh: () -> Unit
) {
    val ctx = LocalContext.current
    var showInfo by remember { mutableStateOf(false) }
    // adLoading, noDevices and codeDialog are kept as MutableState objects rather than delegated
    // vars because they are passed by reference into the event handler and the delayed effect,
    // which set them from outside this function.
    val adLoading = remember { mutableStateOf(false) }
    if (adLoading.value) LoadingDialog.show(stringResource(R.string.ad_is_loading))
    val noDevices = remember { mutableStateOf(false) }
    val codeDialog = remember { mutableStateOf(false) }
    // Restarts whenever a different event object arrives and hands it the context, the loading
    // flag, the nav controller and the code-dialog flag; a null event does nothing.
    LaunchedEffect(event) {
        event?.onEvent(ctx, adLoading, navController, codeDialog)
    }
    if (codeDialog.value) {
        // The flag is cleared before onCode runs, so the dialog leaves composition on the next
        // frame whatever onCode does.
        CodeInputDialog { code ->
            codeDialog.value = false
            onCode(code)
        }
    }
    // Keyed on the dialog flag, so this runs on first composition and again each time the dialog
    // is dismissed. The dialog opens only when the list is still empty 5 seconds later, which
    // gives the search, or a retry's refresh, time to find a TV.
    LaunchedEffect(noDevices.value, block = DelayedStateUpdate(devices, noDevices))
    if (noDevices.value) {
        // Dismissing clears the flag, which restarts the delayed check above; when retry is true,
        // onRefresh is also called.
        NoDevicesDialog { retry ->
            noDevices.value = false
            if (retry) onRefresh()
        }
    }
    if (showInfo) InfoDialog(navController, onDismiss = { showInfo = false })
    // title is reassigned on every composition from devices, so the remembered value only matters
    // between frames. An empty list shows R.string.searching, and one or more devices shows
    // R.string.available_devices.
    var title by remember { mutableStateOf(R.string.searching) }
    title = if (devices.isNotEmpty()) R.string.available_devices else R.string.searching
    Scaffold(
        topBar = {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The back icon pops the nav stack; the info icon on the right opens InfoDialog,
                // which receives the nav controller.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    "",
                    Modifier.clickable { navController.popBackStack() }
                )
                Text(stringResource(title), Modifier.weight(1f).padding(horizontal = 16.dp))
                Icon(Icons.Filled.Info, "", Modifier.clickable { showInfo = true })
            }
        }
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Each row is labelled with the device's toString, because devices is typed as Any.
            items(devices) { tv ->
                ArrowRowItem(string = tv.toString(), onClick = { onDeviceSelect(tv) })
            }
        }
    }
}

