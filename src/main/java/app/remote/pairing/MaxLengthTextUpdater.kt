package app.remote.pairing

import androidx.compose.runtime.MutableState

// Accepts the new text only while it fits within the maximum length.
class MaxLengthTextUpdater(
    @JvmField val textFieldMaxLength: Int,
    @JvmField val queryDelegate: MutableState<String>,
    @JvmField val onValueChange: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Input longer than textFieldMaxLength is dropped whole, not truncated. With a maximum of
        // 4, typing "abcde" leaves the state unchanged, and onValueChange is not called.
        if (it.length <= textFieldMaxLength) {
            queryDelegate.value = it
            onValueChange.invoke(queryDelegate.value)
        }
    }
}
