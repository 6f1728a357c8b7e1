package app.remote.theme

import androidx.compose.ui.graphics.Color

/** Background of a row in the device list. */
val ItemBackground = Color(0xFFE8EAF0)
