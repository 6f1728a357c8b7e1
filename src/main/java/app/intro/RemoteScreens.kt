@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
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
import androidx.compose.foundation.lazy.grid.items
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
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.holder.RokuViewModel
import app.remote.KeyCode
import app.remote.RemoteViewModel
import app.remote.ui.AppItem
import app.remote.ui.ArrowRowItem
import app.remote.ui.DpadButton
import app.remote.ui.HorizontalArrowItem
import app.remote.ui.IconButton
import app.remote.ui.KeyboardDialog
import app.remote.ui.RemoteTopBar
import app.remote.ui.TouchPad
import com.google.android.gms.tasks.Task
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import request.RequestException
import request.Response
import request.WrappedRequestException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.pow
import kotlin.reflect.KClass

/**
 * Shows the app grid. Launching an app requires premium; otherwise the lock screen is requested.
 */
@Composable
fun showLockOverlay(navController: RemoteViewModel, viewModel: RokuViewModel) {
    val apps = viewModel.apps
    val context = LocalContext.current as MainActivity

    // Premium counts as granted when either the activity's ready flag or its premium state is
    // true.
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
            items(apps.value) { app ->
                AppItem(app) {
                    if (premium) viewModel.launchApp(app) else navController.showLock()
                }
            }
        }
        // Locked content is covered until the user has premium access
        if (!premium){
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.White.copy(alpha = 0.88f))
                    .clickable {
                        // The overlay consumes taps, so apps under it cannot be launched even
                        // where they show through the translucent white.
                        navController.showLock()
                    }
            ){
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
 * The showLock flag chooses the layout: true gives the touchpad layout and false the
 * directional-pad layout. Power, mute, back and home are never gated by premium.
 */
@Composable
fun remoteControls(navController: RemoteViewModel, showLock: Boolean = false, viewModel: RokuViewModel) {
    val context = LocalContext.current as MainActivity
    val premium = context.ready || context.premiumState.value

    // Controls whether the text-entry dialog is shown; the dialog reports its own visibility back
    // through this state.
    val showReplay = remember { mutableStateOf(false)}

    if (showReplay.value) {
        KeyboardDialog({ showReplay.value = it }) { text ->
            viewModel.sendText(text)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ){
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
                viewModel.pressAppButton(KeyCode.POWER)
            }
            IconButton(
                modifier = Modifier,
                icon = ImageVector.vectorResource(id = R.drawable.volume_mute)
            ) {
                viewModel.pressAppButton(KeyCode.MUTE)
            }
            IconButton(
                modifier = Modifier,
                icon = ImageVector.vectorResource(id = R.drawable.star)
            ) {
                viewModel.pressAppButton(KeyCode.INFO)
            }
        }

        if (showLock){
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(8.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Touchpad keys and volume are premium-gated here, while back, home and media keys
                // still work without premium.
                TouchPad({ navController.showLock() }) { key ->
                    if (premium) viewModel.pressAppButton(key) else navController.showLock()
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    IconButton(modifier = Modifier, icon = Icons.Outlined.ArrowBack) {
                        viewModel.pressAppButton(KeyCode.BACK)
                    }
                    HorizontalArrowItem(
                        Pair(Icons.Outlined.Add, Icons.Outlined.Remove),
                        { if (premium) viewModel.pressAppButton(KeyCode.VOLUME_UP) else navController.showLock() },
                        { if (premium) viewModel.pressAppButton(KeyCode.VOLUME_DOWN) else navController.showLock() }
                    )
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.home)
                    ) {
                        viewModel.pressAppButton(KeyCode.HOME)
                    }
                }
                Spacer(modifier = Modifier.size(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.rewind)
                    ) {
                        viewModel.pressAppButton(KeyCode.REWIND)
                    }
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.play)
                    ) {
                        viewModel.pressAppButton(KeyCode.PLAY)
                    }
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.forword)
                    ) {
                        viewModel.pressAppButton(KeyCode.FORWARD)
                    }
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Side columns weigh 1 and the centre column 3, so the pad takes three fifths of
                // the width.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    ArrowRowItem(
                        Pair(Icons.Outlined.KeyboardArrowUp, Icons.Outlined.KeyboardArrowDown),
                        "CHA",
                        true,
                        { viewModel.pressAppButton(KeyCode.CHANNEL_UP) },
                        { viewModel.pressAppButton(KeyCode.CHANNEL_DOWN) }
                    )
                    IconButton(modifier = Modifier, icon = Icons.Outlined.Keyboard) {
                        // Without premium the keyboard opens the premium screen rather than the
                        // lock screen.
                        if (premium) showReplay.value = true else viewModel.showPremium()
                    }
                    IconButton(modifier = Modifier, icon = Icons.Outlined.ArrowBack) {
                        viewModel.pressAppButton(KeyCode.BACK)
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
                            viewModel.pressAppButton(KeyCode.REWIND)
                        }
                        IconButton(
                            modifier = Modifier,
                            icon = ImageVector.vectorResource(id = R.drawable.play)
                        ) {
                            viewModel.pressAppButton(KeyCode.PLAY)
                        }
                        IconButton(
                            modifier = Modifier,
                            icon = ImageVector.vectorResource(id = R.drawable.forword)
                        ) {
                            viewModel.pressAppButton(KeyCode.FORWARD)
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
                        DpadButton(Modifier.align(Alignment.TopCenter), Icons.Outlined.KeyboardArrowUp) {
                            viewModel.pressAppButton(KeyCode.UP)
                        }
                        DpadButton(Modifier.align(Alignment.BottomCenter), Icons.Outlined.KeyboardArrowDown) {
                            viewModel.pressAppButton(KeyCode.DOWN)
                        }
                        Text(
                            text = stringResource(R.string.ok),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clickable { viewModel.pressAppButton(KeyCode.ENTER) },
                            color = Color.White
                        )
                        DpadButton(Modifier.align(Alignment.CenterStart), Icons.Outlined.KeyboardArrowLeft) {
                            viewModel.pressAppButton(KeyCode.LEFT)
                        }
                        DpadButton(Modifier.align(Alignment.CenterEnd), Icons.Outlined.KeyboardArrowRight) {
                            viewModel.pressAppButton(KeyCode.RIGHT)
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
                    ArrowRowItem(
                        Pair(Icons.Outlined.Add, Icons.Outlined.Remove),
                        "VOL",
                        premium,
                        { if (premium) viewModel.pressAppButton(KeyCode.VOLUME_UP) else navController.showLock() },
                        { if (premium) viewModel.pressAppButton(KeyCode.VOLUME_DOWN) else navController.showLock() }
                    )
                    IconButton(modifier = Modifier, icon = Icons.Outlined.Replay) {
                        viewModel.pressAppButton(KeyCode.INSTANT_REPLAY)
                    }
                    IconButton(
                        modifier = Modifier,
                        icon = ImageVector.vectorResource(id = R.drawable.home)
                    ) {
                        viewModel.pressAppButton(KeyCode.HOME)
                    }
                }
            }
        }
    }
}

@Composable
fun showScaffold(navController: RemoteViewModel, viewModel: RokuViewModel) {
    // The page count must stay at 2 to match the two branches below: touch controls on page 0 and
    // the app grid on page 1.
    val pagerState = rememberPagerState(pageCount = { 2 })
    Scaffold(
        topBar = { RemoteTopBar(navController) }
    ) {
        Box(
            modifier = Modifier.padding(it)
        ) {
            HorizontalPager(state = pagerState) { page ->
                if (page == 0) {
                    remoteControls(navController, true, viewModel)
                } else {
                    showLockOverlay(navController, viewModel)
                }
            }
        }
    }
}

/**
 * Reports one key per gesture: a direction for each drag, or ENTER for a tap without ripple.
 */
@Composable
fun gestureDetector(
    modifier: Modifier,
    onGestureDetected: (Int) -> Unit
) {

    val detectorState = remember { MutableInteractionSource() }

    var isFirstDrag = true

    val startTime = remember { mutableLongStateOf(0L) }

    Box(
        modifier = modifier
            .pointerInput(Unit) {
                // Resetting on drag end lets the next drag report its own direction.
                detectDragGestures(
                    onDragEnd = { isFirstDrag = true }
                ) { change, dragAmount ->
                    change.consume()
                    // Only the first movement of a drag is reported as a direction
                    if (isFirstDrag) {
                        isFirstDrag = false
                        startTime.longValue = System.currentTimeMillis()
                        // Only the first delta decides the direction, so a drag that later curves
                        // keeps its initial key.
                        val (x, y) = dragAmount
                        // Screen y grows downward, so positive y means DOWN. When |x| equals |y|
                        // the vertical branch wins; a delta of (3, -5) gives UP.
                        onGestureDetected(
                            if (abs(x) > abs(y)) {
                                if (x > 0) KeyCode.RIGHT else KeyCode.LEFT
                            } else {
                                if (y > 0) KeyCode.DOWN else KeyCode.UP
                            }
                        )
                    }
                }
            }
            .clickable(interactionSource = detectorState, indication = null) {
                // Taps bypass the drag path and always send ENTER.
                startTime.longValue = System.currentTimeMillis()
                onGestureDetected(KeyCode.ENTER)
            }
    )
}

/**
 * Returns the offset for content of contentSize inside a container of containerSize, given the
 * requested position value. Content at least as large as the container pins to 0 when reversed,
 * otherwise to containerSize - contentSize (content 300, container 200 gives -100).
 */
fun scrollOffset(value: Int, contentSize: Int, containerSize: Int, isReversed: Boolean): Int {
    if (contentSize >= containerSize) {
        if (isReversed) {
            return 0
        } else {
            return containerSize - contentSize
        }
    }
    // Not reversed: when value is at least contentSize, the content sits before the position
    // (value 150, content 50 gives 100). Reversed: when value leaves room before the far edge
    // (container 200, content 50, value 100), value is returned unchanged.
    if (if (isReversed) containerSize - contentSize > value else contentSize <= value) {
        return if (isReversed) value else value - contentSize
    }
    // Clamps to the edge when the content would overflow it. For example, reversed with container
    // 200, content 150 and value 100 gives 50.
    if (if (isReversed) contentSize > value else containerSize - contentSize <= value) {
        return if (isReversed) containerSize - contentSize else 0
    }
    // Remaining cases: not reversed returns value as is (container 200, content 50, value 30 gives
    // 30). Reversed subtracts the content size (container 200, content 50, value 160 gives 110).
    return if (isReversed) value - contentSize else value
}

/**
 * Suspends until the Play services task finishes. A failed task rethrows its exception, and a
 * cancelled one ends the caller with CancellationException.
 */
suspend fun Task<*>.awaitTask(): Any? {
    // A task that has already finished is read directly, with no listener and no suspension.
    if (isComplete) {
        val e = exception

        return if (e != null) {
            throw e
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            result
        }
    }

    // The inline executor runs the listener on whichever thread completes the task, without
    // posting to a main-thread handler.
    return suspendCancellableCoroutine { cont ->
        // Runs the listener on the thread that completes the task
        addOnCompleteListener(Executor(Runnable::run)) { task ->
            val e = task.exception
            if (e == null) {
                // Cancelling the continuation makes the awaiting coroutine throw
                // CancellationException instead of receiving a result.
                if (task.isCanceled) cont.cancel() else cont.resume(task.result)
            } else {
                cont.resumeWithException(e)
            }
        }
    }
}

/**
 * Throws IllegalStateException when the scroll axis has no upper bound. Only that axis is checked,
 * so an infinite width is allowed for vertical scrolling.
 */
fun Constraints.checkScrollableContainerConstraints(
    orientation: Orientation
) {
    when (orientation) {
        Orientation.Vertical -> check(maxHeight != Constraints.Infinity) {
            "Vertically scrollable component was measured with an infinity maximum height " +
                    "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                    "like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a " +
                    "header before the list of items please add a header as a separate item() before " +
                    "the main items() inside the LazyColumn scope. There are could be other reasons " +
                    "for this to happen: your ComposeView was added into a LinearLayout with some " +
                    "weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom " +
                    "layout. Please try to remove the source of infinite constraints in the hierarchy " +
                    "above the scrolling container."
        }

        Orientation.Horizontal -> check(maxWidth != Constraints.Infinity) {
            "Horizontally scrollable component was measured with an infinity maximum width " +
                    "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                    "like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a " +
                    "header before the list of items please add a header as a separate item() before " +
                    "the main items() inside the LazyRow scope. There are could be other reasons " +
                    "for this to happen: your ComposeView was added into a LinearLayout with some " +
                    "weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom " +
                    "layout. Please try to remove the source of infinite constraints in the hierarchy " +
                    "above the scrolling container."
        }
    }
}

// True when current equals other, or is other wrapped in one outer pair of parentheses
fun isParenthesized(current: String, other: String?): Boolean {
    // Strings that are already equal match before any parenthesis scan.
    if (current == other) return true
    if (current.isEmpty()) return false
    var depth = 0
    for ((index, c) in current.withIndex()) {
        // The first character must open a group, so leading spaces or text before "(" fail.
        if (index == 0 && c != '(') return false
        if (c == '(') {
            depth++
        } else if (c == ')') {
            // If depth falls back to 0 before the last character, the string is two groups, such
            // as "(a)(b)", and is rejected. Depth therefore never goes negative.
            depth--
            if (depth == 0 && index != current.length - 1) return false
        }
    }
    // Unbalanced input such as "((x)" ends with depth 1 and is rejected.
    if (depth != 0) return false
    // Spaces inside the outer pair are ignored, so "( x )" matches "x".
    return current.substring(1, current.length - 1).trim() == other
}

/**
 * Nullable wrappers are unwrapped recursively, so a nested nullable descriptor is judged by its
 * innermost original. The file-level suppression is what lets these internal serialization types
 * be referenced.
 */
fun SerialDescriptor.extractSource(): KClass<*>? {
    return when (this) {
        is ContextDescriptor -> null
        is SerialDescriptorForNullable -> original.extractSource()
        else -> null
    }
}

/**
 * Rounds half up to one decimal place; 1.25f becomes "1.3". Because toInt truncates toward zero,
 * -1.25f gives a fraction of -0.5 and becomes "-1.2".
 */
fun Float.format(): String {
    if (this.isNaN()) return "NaN"
    if (this.isInfinite()) return if (this < 0) "-Infinity" else "Infinity"

    val scale = 1
    val multiplier = 10.0.pow(scale.coerceAtLeast(0)).toFloat()
    val scaledValue = this * multiplier
    // toInt clamps values beyond the Int range, so very large floats saturate rather than wrap.
    val roundedValue = if (scaledValue - scaledValue.toInt() >= 0.5f) {
        scaledValue.toInt() + 1
    } else {
        scaledValue.toInt()
    }

    // With scale 1 the result always keeps a decimal, so 2f is printed as "2.0".
    return if (scale > 0) {
        (roundedValue / multiplier).toString()
    } else {
        (roundedValue / multiplier).toInt().toString()
    }
}

/**
 * A null receiver matches neither type check and falls through to the last branch.
 */
fun Throwable?.wrap(response: Response): RequestException {
    // An exception that is already wrapped is rewrapped around its original, so wrapping never
    // nests more than one level. The response is attached only to new RequestExceptions.
    return when (this) {
        is WrappedRequestException -> WrappedRequestException(this.original)
        is RequestException -> WrappedRequestException(this)
        else -> RequestException(this, response)
    }
}
