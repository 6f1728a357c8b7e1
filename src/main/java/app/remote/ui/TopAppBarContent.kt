/*
 * Supplies the action slot for a top app bar, which is one icon button. Both buttons set the state
 * to false and differ only in icon, tint and content description.
 */
package app.remote.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

fun TopAppBarContent(
    showMenu: Boolean,
    state: MutableState<Boolean>
): @Composable RowScope.() -> Unit = {
    if (showMenu) {
        // remember has no keys here, so the click lambda keeps the state instance from the first
        // composition even if a different one is passed later.
        IconButton(
            onClick = remember {
                {
                    state.value = false
                }
            }
        ) {
            Icon(
                Icons.Default.Check,
                tint = Color.White,
                contentDescription = "Selected"
            )
        }
    } else {
        IconButton(
            onClick = remember { { state.value = false } }
        ) {
            // Close icon tinted black at 60% alpha, against the white check icon in the menu
            // branch.
            Icon(
                Icons.Default.Close, contentDescription = "Add FireTV Remote",
                tint = Color.Black.copy(.6f)
            )
        }
    }
}
