/*
 * Material 3 theming for the app: the default dark scheme, or a light scheme with white background
 * and surface.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * MainScreen passes this to SystemBarColor as the status bar colour.
 */
val StatusBarTint = Color(0xFFFFFFFF)

@Composable
fun AppTheme(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(background = Color.White, surface = Color.White),
        content = content,
    )
}
