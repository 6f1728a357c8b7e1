package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.discovery2.MainViewModel
import kotlinx.coroutines.launch

/**
 * Callback for the PIN dialog. The value of deviceType chooses how the PIN is sent.
 */
class PinVerifyAction (
    private val state: MutableState<Boolean>,
    private val viewModel: MainViewModel,
    private val deviceType: MutableIntState,
    private val context: Context,
    private val errorState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val retryState: MutableState<Boolean>,
) : (String?) -> Unit {
    override fun invoke(pin: String?) {
        // The dialog closes and the invalid-PIN flag clears before any attempt, so a null PIN only
        // dismisses the dialog.
        state.value = false
        Flags.pinInvalid = false
        if (pin != null) {
            when (deviceType.intValue) {
                6 -> {

                    val pinExecutor =
                        PairingExecutor(context = context, errorState = errorState, navController = navController, viewModel = viewModel, retryState = retryState)
                    // Pairing runs in viewModelScope, so it outlives the dialog and is cancelled
                    // together with the view model.
                    viewModel.viewModelScope.launch {
                        pinExecutor(pin)
                    }
                }
            }
        }
    }

}
