/*
 * Provides the Compose building blocks of the remotes: key tiles, text keys, d-pad arrows, channel
 * and volume rockers, a swipe pad, a list row, a top bar and a keyboard dialog. Each takes its tap
 * action as a lambda and sends nothing itself, so the calling screen decides what a press does.
 * The swipe pad and the volume rocker read MainActivity's ready flag and premium state at
 * composition. When neither is set, they cover themselves with a white veil and a lock icon.
 * ChannelSelector does the same from its isEnabled argument.
 */
package app.remote.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.unit.TextUnit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.remote.dialogs.InputDialog
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.intro.SwipeArea
import app.remote.theme.ItemBackground
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import commands.RemoteKey

// Remote buttons that the remotes share, and the Roku remote's own pieces.

@Composable
fun ArrowRowItem(modifier: Modifier = Modifier, string: String, onClick: () -> Unit) {
    // clickable comes before background and padding, so the whole padded row takes the tap, not
    // just the text.
    Row(
        modifier
            .clickable { onClick() }
            .background(ItemBackground, RectangleShape)
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text take the free width, which pushes the arrow to the end.
        Text(string, Modifier.weight(1f))
        Icon(Icons.AutoMirrored.Filled.ArrowForwardIos, "", Modifier.size(16.dp))
    }
}

/**
 * tint colours the tile's background (black by default), while the glyph is always white. clip
 * comes before clickable so the press ripple stays inside the rounded corners, and the inner 14dp
 * padding widens the tap area around the icon.
 */
@Composable
fun IconButton(modifier: Modifier, icon: ImageVector, tint: Color = Color.Black, click: () -> Unit) =
        Icon(
            icon,
            "",
            modifier
                .padding(4.dp)
                .shadow(2.dp, RoundedCornerShape(12.dp))
                .background(tint, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickable { click() }
                .padding(14.dp),
            tint = Color.White
        )

/**
 * With onClick null the icon still carries a clickable modifier, but a tap does nothing.
 * LockSwipePad uses it this way for its arrows.
 */
@Composable
fun ClickableIcon(modifier: Modifier, vector: ImageVector, onClick: (() -> Unit)? = null) =
        Icon(vector, "", modifier.padding(8.dp).clickable { onClick?.invoke() }, tint = Color.White)

@Composable
fun LockSwipePad(onLock: () -> Unit, onGesture: (RemoteKey) -> Unit) {
    // The cast requires the composable to be hosted in MainActivity; any other host, or no
    // activity, makes it throw.
    val ctx = LocalActivity.current as MainActivity
    val ready = ctx.ready || ctx.premiumState.value
    // The second background lays a white veil at alpha 0.88 over the black pad while locked, and a
    // fully transparent one once ready.
    Box(
        Modifier
            .fillMaxWidth(1f)
            .aspectRatio(1.5f)
            .padding(12.dp)
            .background(Color.Black, RoundedCornerShape(10.dp))
            .background(Color.White.copy(alpha = if (!ready) 0.88f else 0f), RectangleShape)
    ) {
        // Declared first, so it lies under the arrows, the label and the lock icon that the Box
        // draws after it.
        SwipeArea(Modifier.fillMaxSize(1f), onGesture)
        ClickableIcon(Modifier.align(Alignment.TopCenter), Icons.Filled.KeyboardArrowUp)
        ClickableIcon(Modifier.align(Alignment.BottomCenter), Icons.Filled.KeyboardArrowDown)
        Text(
            stringResource(R.string.swipe_to_navigate),
            Modifier.align(Alignment.Center),
            color = Color.White,
            textAlign = TextAlign.Center
        )
        ClickableIcon(Modifier.align(Alignment.CenterStart), Icons.AutoMirrored.Filled.KeyboardArrowLeft)
        ClickableIcon(Modifier.align(Alignment.CenterEnd), Icons.AutoMirrored.Filled.KeyboardArrowRight)
        // Only the lock icon calls onLock. The SwipeArea beneath stays in place whether or not the
        // pad is locked.
        if (!ready) {
            Icon(
                ImageVector.vectorResource(R.drawable.ic_lock),
                "",
                Modifier.size(48.dp).align(Alignment.Center).clickable { onLock() }
            )
        }
    }
}

/**
 * A rocker of two keys with a label between them: click1 is the top icon and click2 the bottom
 * one. When isEnabled is false it gets the same veil as the swipe pad, and the lock icon on top
 * also calls click1.
 */
@Composable
fun ChannelSelector(
    icons: Pair<ImageVector, ImageVector>,
    label: String,
    isEnabled: Boolean,
    click1: () -> Unit,
    click2: () -> Unit
) =
        Box(Modifier) {
            Column(
                Modifier
                    .padding(4.dp)
                    .background(Color.Black, RoundedCornerShape(12.dp))
                    .background(Color.White.copy(alpha = if (!isEnabled) 0.88f else 0f), RectangleShape)
                    .padding(14.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(icons.first, "", Modifier.clickable { click1() }, tint = Color.White)
                Spacer(Modifier.size(24.dp))
                Text(label, color = Color.White, fontSize = 12.sp, maxLines = 1)
                Spacer(Modifier.size(24.dp))
                Icon(icons.second, "", Modifier.clickable { click2() }, tint = Color.White)
            }
            if (!isEnabled) {
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_lock),
                    "",
                    Modifier.align(Alignment.Center).clickable { click1() }
                )
            }
        }


/**
 * The horizontal form of ChannelSelector, locked by MainActivity's ready or premium state instead
 * of an argument. click1 is the left icon, click2 the right, and the lock icon also calls click1.
 */
@Composable
fun VolumeControl(icons: Pair<ImageVector, ImageVector>, click1: () -> Unit, click2: () -> Unit) {
    val ctx = LocalActivity.current as MainActivity
    val ready = ctx.ready || ctx.premiumState.value
    Box(Modifier) {
        Row(
            Modifier
                .padding(4.dp)
                .background(Color.Black, RoundedCornerShape(12.dp))
                .background(Color.White.copy(alpha = if (!ready) 0.88f else 0f), RectangleShape)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(icons.first, "", Modifier.clickable { click1() }, tint = Color.White)
            Spacer(Modifier.size(25.dp))
            Text("Volume", color = Color.White, fontSize = 5.sp, maxLines = 1)
            Spacer(Modifier.size(25.dp))
            Icon(icons.second, "", Modifier.clickable { click2() }, tint = Color.White)
        }
        if (!ready) {
            Icon(
                ImageVector.vectorResource(R.drawable.ic_lock),
                "",
                Modifier.align(Alignment.Center).clickable { click1() }
            )
        }
    }
}

/** A white arrow of the round directional pad. */
@Composable
fun DpadButton(modifier: Modifier, icon: ImageVector, onClick: () -> Unit) =
        Icon(icon, icon.name.substringAfterLast('.'), modifier.clickable { onClick() }.padding(16.dp), tint = Color.White)

/** The remote's top bar: back, and the title. */
@Composable
fun RemoteTopBar(navController: NavController) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Back pops one entry off the navigation back stack.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.roku_back), Modifier.clickable { navController.popBackStack() })
        Text(stringResource(R.string.roku_tv_remote), Modifier.padding(horizontal = 16.dp), fontSize = 20.sp)
    }
}

/** Text entry for the TV: [onText] gets the typed text on "Send"; [onVisible] false closes the dialog. */
@Composable
fun KeyboardDialog(onVisible: (Boolean) -> Unit, onText: (String) -> Unit) =
    InputDialog(false, onText) { onVisible(false) }

/**
 * The Add icon is tinted the same colour as its own background, so it is not visible. It only
 * gives the key its rounded tile and size, with the text centred on top. The same modifier goes to
 * both the icon and the text, and only the text is clickable, so a tap on the tile outside the
 * text does nothing.
 */
@Composable
fun TextButton(
    modifier: Modifier,
    text: String,
    bg: Color = Color.Black,
    tc: TextUnit = 14.sp,
    click: () -> Unit
) =
        Box(Modifier, contentAlignment = Alignment.Center) {
            Icon(
                Icons.Filled.Add,
                "",
                modifier
                    .padding(4.dp)
                    .shadow(2.dp, RoundedCornerShape(12.dp))
                    .background(bg, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .padding(14.dp),
                tint = bg
            )
            // tc sets the font size of the label.
            Text(text, modifier.clickable { click() }, color = Color.White, fontSize = tc)
        }
