package app.remote.theme

import androidx.compose.ui.graphics.Color

/** Background of a list row. */
val ItemBackground = Color(0xFFEDEDED)
