package app.ads

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Hides the banner, then shows it again after a short pause if ads are allowed on the route.
suspend fun bannerVisibilityDelay(show: Boolean, visible: MutableState<Boolean>) {
    // Hiding first means every key change starts again from hidden.
    visible.value = false
    delay(800L)
    // With false the banner stays hidden.
    if (show) {
        visible.value = true
    }
}
