package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.discovery2.MainViewModel
import app.remote4.AtvConnection
import app.remote4.sendHandshake
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pairs the Android TV that shows a code with [pin]. A code that fails its own check (its first two
 * digits against the secret) brings up the retry dialog; otherwise the secret goes to the TV and the
 * remote opens once the TV takes the connection.
 */
class PairingExecutor(
    val context: Context,
    val adLoading: MutableState<Boolean>,
    val navController: NavHostController,
    val viewModel: MainViewModel,
    val retryDialog: MutableState<Boolean>,
) {
    suspend operator fun invoke(pin: String) = withContext(Dispatchers.IO) {
        val connection = viewModel.atvConnection ?: return@withContext
        if (AtvConnection.pairingSecret(connection, pin) == null) {
            retryDialog.value = true
        } else {
            sendHandshake(connection, pin, StartupActions(context, adLoading, navController, viewModel, 0))
        }
    }
}
