package app.remote.gesture

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.math.abs

/**
 * A touchpad: a swipe reports the key code of its main direction (19 up, 20 down, 21 left, 22
 * right), a tap reports OK (23).
 */
@Composable
fun SwipeArea(modifier: Modifier, onGesture: (Int) -> Unit) {
    var drag = Offset.Zero
    Box(
        modifier
            .pointerInput(onGesture) { detectTapGestures { onGesture(23) } }
            .pointerInput(onGesture) {
                detectDragGestures(
                    onDragStart = { drag = Offset.Zero },
                    onDragEnd = {
                        if (abs(drag.x) > abs(drag.y)) onGesture(if (drag.x > 0) 22 else 21)
                        else onGesture(if (drag.y > 0) 20 else 19)
                    },
                ) { _, amount -> drag += amount }
            }
    )
}
