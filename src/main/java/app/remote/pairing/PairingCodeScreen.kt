/*
 * Renders the pairing-code card with a prompt, a code input, a submit button and a secondary
 * button. Text entered in CodeInput goes to CodeSubmitHandler, which validates it asynchronously
 * and writes statusState and enteredCode. The submit button is enabled only while statusState is
 * Valid, and it then passes enteredCode to onSubmit. The secondary button calls onSubmit with
 * null. statusState is read during composition, so each status change recomposes the screen and
 * recomputes the button's enabled flag.
 */
package app.remote.pairing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun PairingCodeScreen(
    expectedLength: Int,
    keyboard: SoftwareKeyboardController?,
    scope: CoroutineScope,
    statusState: MutableState<PairingStatus>,
    onSubmit: (String?) -> Unit,
) {
    // Only a code that passed the length check is stored here, so it stays empty until the first
    // Valid result; remember keeps it across recompositions.
    val enteredCode = remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.enter_code_showing_on_your_tv),
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Rebuilt only when keyboard, scope or expectedLength changes; statusState and enteredCode
        // are not keys.
        val onCodeEntered = remember(keyboard, scope, expectedLength) {
            // enteredCode is the remembered state above, so the handler writes into the same
            // object that the submit button reads.
            CodeSubmitHandler(keyboard, scope, statusState, expectedLength, enteredCode)
        }
        // Code input field; validates the entered code once it changes
        CodeInput(expectedLength, onCodeEntered)
        Spacer(modifier = Modifier.height(16.dp))
        // Reading statusState.value here subscribes this composable, so Loading and Invalid
        // disable the button and Valid enables it.
        val isValid = statusState.value == PairingStatus.Valid


        // When the button is enabled, enteredCode holds the code that the last validation
        // accepted.
        Button(
            onClick = { onSubmit(enteredCode.value) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            enabled = isValid,
            shape = RoundedCornerShape(2),
            colors = ButtonDefaults.buttonColors(Color.White),
            elevation = ButtonDefaults.buttonElevation(10.dp),
            content = PairingCodeScreenContents.submitButtonContent,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Passing null lets the caller tell this action apart from a submitted code.
        TextButton(
            onClick = { onSubmit(null) },
            content = PairingCodeScreenContents.secondaryButtonContent,
        )
    }
}
