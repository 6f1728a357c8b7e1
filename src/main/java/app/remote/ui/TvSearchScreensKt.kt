/*
 * Holds Compose helpers for the search screen: the screen itself, a square icon tile, and utility
 * functions for rounded rectangles, clamping, pointer input, coroutine start-up and a scrollable
 * modifier. SearchRoute keeps one dialog flag and one destination variable, which ListTitle's
 * selection callback and the settings result callback share. Both callbacks go through
 * ActionDispatcher.request, which is given the flag and ends by navigating to the stored
 * destination. The pointer helpers combine: runInScope repeats a gesture block and then calls
 * dispatchFinalEvent to wait until every pointer is released. scrollableContainer chooses an
 * overscroll effect and passes that same effect to scrollable.
 */
package app.remote.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.NoOpOverscrollEffect
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.connection.ManualConnectDialog
import app.dialogs.NotFoundDialog
import app.holder.RokuViewModel
import app.intro.AdLoadingDialog
import app.navigation.ActionDispatcher
import app.routes.Destination
import app.theme.ItemBackground
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.unboxState

/**
 * Copies the given radius into all four corners, so hasUniformCorners is true for the result
 * whenever the radius has equal x and y. For example, (0, 0, 100, 50) with an 8x8 radius gives a
 * 100 by 50 rectangle with every corner 8x8.
 */
fun createCornerRadii(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: CornerRadius): RoundRect {
    val radius = CornerRadius(cornerRadius.x, cornerRadius.y)
    return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
}

/**
 * The min test runs first, so clampFloat(5f, 0f, 3f) gives 3f and clampFloat(-1f, 0f, 3f) gives
 * 0f. A NaN value fails both comparisons and is returned unchanged.
 */
fun clampFloat(value: Float, min: Float, max: Float): Float =
    if (value < min) min else if (value > max) max else value

/**
 * Same order of checks as clampFloat. For example, clampInt(-2, 0, 10) returns 0 and clampInt(12,
 * 0, 10) returns 10.
 */
fun clampInt(value: Int, min: Int, max: Int): Int =
    if (value < min) min else if (value > max) max else value

// True when every corner uses the same radius on both axes.
fun hasUniformCorners(radii: RoundRect): Boolean {
    val topLeft = radii.topLeftCornerRadius
    val topRight = radii.topRightCornerRadius
    val bottomRight = radii.bottomRightCornerRadius
    val bottomLeft = radii.bottomLeftCornerRadius
    return topLeft.x == topLeft.y &&
        topLeft.x == topRight.x && topLeft.x == topRight.y &&
        topLeft.x == bottomRight.x && topLeft.x == bottomRight.y &&
        topLeft.x == bottomLeft.x && topLeft.x == bottomLeft.y
}

@Composable
fun SearchRoute(navController: NavController) {
    // Drives the ad loading dialog: while this is true the dialog is shown, and
    // ActionDispatcher.request receives it so it can toggle the flag.
    val dialogShown = remember { mutableStateOf(false) }
    if (dialogShown.value) AdLoadingDialog.show(stringResource(R.string.ad_is_loading))
    val context = LocalContext.current
    // Not remembered, so it is reassigned on each recomposition. The navigate lambda reads
    // whatever value the variable holds when it runs.
    var destination: Destination = Destination.Default

    // Shows the ad flow, then opens the chosen destination.
    fun launchPermissionRequest() {
        ActionDispatcher.request(context, dialogShown) { navController.navigate(destination) }
    }

    // The permission result is ignored; ListTitle receives this launcher to start requests.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    // After the settings activity returns, the same dispatch runs and navigates to the stored
    // destination.
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        launchPermissionRequest()
    }

    Scaffold(
        topBar = {
            ShowMenu(navController)
        },
        content = {
            ListTitle(
                context = context,
                permissionLauncher = permissionLauncher,
                showAdLoader = dialogShown,
                remote = navController,
                settingsLauncher = settingsLauncher,
                onSelect = { selected ->
                    destination = selected
                    launchPermissionRequest()
                }
            )
        }
    )
}

@Composable
fun LabeledIcon(imageResId: Int, textResId: Int, modifier: Modifier) {
    Column(
        modifier = modifier
            .aspectRatio(1f)
            .background(ItemBackground, RectangleShape)
            .padding(12.dp)
    ) {
        Image(painter = painterResource(imageResId), contentDescription = "")
        Text(text = stringResource(textResId))
    }
}

// Waits until no pointer is pressed any more.
suspend fun AwaitPointerEventScope.dispatchFinalEvent() {
    if (currentEvent.changes.any { it.pressed }) {
        do {
            val event = awaitPointerEvent(PointerEventPass.Final)
        } while (event.changes.any { it.pressed })
    }
}

/**
 * The outer coroutine context is captured before entering the pointer scope, so cancelling the
 * caller stops the loop. Each pass runs block and then waits for all pointers to lift, so the next
 * pass starts on a fresh gesture.
 */
suspend fun PointerInputScope.runInScope(block: suspend AwaitPointerEventScope.() -> Unit) {
    val currentContext = coroutineContext
    awaitPointerEventScope {
        while (currentContext.isActive) {
            block()
            dispatchFinalEvent()
        }
    }
}

/**
 * Starts block without a dispatcher, with receiver as its receiver and scope as its completion. If
 * block finishes at once, the result is passed through makeCompletingOnce. The caller gets
 * COROUTINE_SUSPENDED when block suspends or child jobs are still running, the thrown cause on
 * failure, and otherwise the unboxed value.
 */
fun <T> invokeAndResume(
    scope: ScopeCoroutine<T>,
    receiver: ScopeCoroutine<T>,
    block: suspend ScopeCoroutine<T>.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        // Wraps synchronous failures so they take the same completion path as a normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = scope.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

@Composable
fun scrollableContainer(
    modifier: Modifier,
    state: ScrollableState,
    orientation: Orientation,
    enabled: Boolean,
    flingBehavior: FlingBehavior?,
    interactionSource: MutableInteractionSource?,
    bringIntoViewSpec: BringIntoViewSpec? = null
): Modifier {
    val context = LocalContext.current
    val overscrollConfig = LocalOverscrollConfiguration.current
    // The effect is remembered per context and configuration, so it keeps its state across
    // recompositions. A null configuration turns overscroll off.
    val overscrollEffect: OverscrollEffect = if (overscrollConfig != null) {
        remember(context, overscrollConfig) { AndroidEdgeEffectOverscrollEffect(context, overscrollConfig) }
    } else {
        NoOpOverscrollEffect
    }
    // The container is clipped before the overscroll effect is drawn, so the effect stays inside
    // the scrolling bounds.
    val clipped = modifier
        .clipScrollableContainer(orientation)
        .then(overscrollEffect.effectModifier)
    // Horizontal scrolling in right-to-left layouts runs the other way.
    val reverseDirection =
        !(LocalLayoutDirection.current == LayoutDirection.Rtl && orientation != Orientation.Vertical)
    // The same effect instance is passed to scrollable so scroll deltas reach the effect that this
    // modifier draws.
    return clipped.scrollable(
        state,
        orientation,
        overscrollEffect,
        enabled,
        reverseDirection,
        flingBehavior,
        interactionSource,
        bringIntoViewSpec
    )
}
