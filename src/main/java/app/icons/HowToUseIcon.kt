package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.ui.graphics.vector.ImageVector

/** The how-to-use guide's icon (drawer entry and top bar). */
fun howToUseIcon(): ImageVector = Icons.AutoMirrored.Filled.HelpOutline
