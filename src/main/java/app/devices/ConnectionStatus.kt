package app.devices

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ads.AdManager
import app.remote.connection.ConnectionEvent

/**
 * The Android TV remote library's connection state as the device list shows it: a TV that asks for
 * pairing opens the code dialog, a connected one opens the remote after an interstitial.
 */
enum class ConnectionStatus : ConnectionEvent {
    FAILED, LOADING, CONNECTED, PAIRING, NO_DEVICES, SEARCHING, FOUND;

    override fun onEvent(context: Context, adLoading: MutableState<Boolean>, navController: NavHostController, codeDialog: MutableState<Boolean>) {
        when (this) {
            PAIRING -> codeDialog.value = true
            CONNECTED -> AdManager.showInterstitialAd(context, adLoading) { navController.navigate("smart_remote") }
            else -> {}
        }
    }
}
