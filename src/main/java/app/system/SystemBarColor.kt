/*
 * Sets the window's status bar colour from Compose after each successful composition, and picks
 * the icon contrast from the colour's luminance.
 */
package app.system

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** Paints the status bar [color], with dark icons on a light colour. */
@Composable
fun SystemBarColor(color: Color) {
    val view = LocalView.current
    SideEffect {
        // A view whose context is not directly an Activity leaves the bar untouched.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        @Suppress("DEPRECATION")
        window.statusBarColor = color.toArgb()
        // White, with luminance 1, gets dark icons.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = color.luminance() > 0.5f
    }
}
