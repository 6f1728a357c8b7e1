/*
 * Compose parts of the pairing-code screen. CodeInput keeps the typed code in remembered state and
 * sends each edit through MaxLengthTextUpdater, which also reports it to the caller. PairingStatus
 * names the steps of checking the code, and PairingCodeScreenContents holds the submit and cancel
 * button labels.
 */
package app.remote.pairing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/** Where the typed code stands: not checked yet, being checked, of the right length or not. */
enum class PairingStatus { Initial, Loading, Valid, Invalid }

/** The code field: at most [length] characters, each change handed to [onCode]. */
@Composable
fun CodeInput(length: Int, onCode: (String) -> Unit) {
    // remember keeps the code across recompositions but not across configuration changes, so
    // rotating the screen clears the field.
    val code = remember { mutableStateOf("") }
    OutlinedTextField(
        code.value, MaxLengthTextUpdater(length, code, onCode), Modifier.padding(horizontal = 8.dp),
        singleLine = true, label = { Text(stringResource(R.string.atv_code)) },
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
    )
}

/**
 * Each label lambda is created once in this object, so every recomposition reuses the same
 * instances.
 */
object PairingCodeScreenContents {
    /**
     * Submit is drawn in black; the cancel label keeps the button's default text colour.
     */
    val submitButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.atv_submit), color = Color.Black) }
    val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.atv_cancel)) }
}
