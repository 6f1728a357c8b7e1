/*
 * Serves as the code-entered callback: it hides the soft keyboard if one was given, then starts
 * CodeValidationTask in the given scope. The result arrives later through the shared status and
 * code states, not through a return value.
 */
package app.remote.pairing

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CodeSubmitHandler(
    private val keyboard: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val statusState: MutableState<PairingStatus>,
    private val expectedLength: Int,
    private val codeState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(code: String) {
        keyboard?.hide()
        // launch returns at once, so invoke does not wait for validation.
        scope.launch {
            CodeValidationTask(
                statusState = statusState,
                code = code,
                expectedLength = expectedLength,
                codeState = codeState,
            )
        }
    }
}
