package app.theme

import androidx.compose.ui.graphics.Color

/** Behind the icon of a settings row. */
val IconBackground = Color(0xFFE8EAF6)
