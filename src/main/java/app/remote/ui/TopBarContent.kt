/*
 * Fills the top bar's action slot with a cast icon button. Its click handler is a
 * CastSettingsAction built from the context and the picker launcher, with kind 0 passing 0 and any
 * other kind passing 1.
 */
package app.remote.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class TopBarContent(
    private val context: Context,
    private val pickerLauncher: ActivityResultLauncher<Intent>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: RowScope) {
        when (kind) {
            0 -> IconButton(
                onClick = remember(context, pickerLauncher) {
                    CastSettingsAction(context, pickerLauncher, 0)
                },
            ) {
                CastIcon()
            }

            else -> IconButton(
                onClick = remember(context, pickerLauncher) {
                    CastSettingsAction(context, pickerLauncher, 1)
                },
            ) {
                CastIcon()
            }
        }
    }
}
