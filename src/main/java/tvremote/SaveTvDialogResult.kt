/*
 * Hides the save-TV dialog by clearing its shown flag. If the user confirmed, it launches the save
 * of [name] in the view model's scope.
 */
package tvremote

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The answer of the save-TV dialog. */
class SaveTvDialogResult(
    val viewModel: IrRemoteViewModel,
    val name: String,
    val state: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        state.value = false
        if (checked) {
            viewModel.viewModelScope.launch(block = SaveTvSuspendLambda(viewModel, name))
        }
    }
}
