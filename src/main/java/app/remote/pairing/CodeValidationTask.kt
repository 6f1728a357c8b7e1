/*
 * Sets the status to Loading, waits half a second, then sets Valid or Invalid and stores only a
 * valid code.
 */
package app.remote.pairing

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun CodeValidationTask(
    statusState: MutableState<PairingStatus>,
    code: String,
    expectedLength: Int,
    codeState: MutableState<String>,
) {
    statusState.value = PairingStatus.Loading
    delay(500L)

    // Only the length is checked; with expectedLength 6, any six characters pass, and on failure
    // codeState keeps its old value.
    if (code.length == expectedLength) {
        statusState.value = PairingStatus.Valid
        codeState.value = code
    } else {
        statusState.value = PairingStatus.Invalid
    }
}
