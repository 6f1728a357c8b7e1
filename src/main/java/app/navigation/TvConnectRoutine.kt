/*
 * Starts a connection to one Android TV. It sets the device type on the view model, then hands the
 * device, a setup step and a pairing callback to connectAndroidTv.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import android.content.Context
import app.holder.RemoteViewModel
import app.pairing.PairingCallback
import app.setup.TvSetupStep
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import kotlinx.coroutines.CoroutineScope

class TvConnectRoutine(
    val vm: RemoteViewModel,
    val tvDevice: AndroidTV,
    val context: Context,
    val isConnecting: MutableState<Boolean>,
    val showPasscodeInput: MutableState<Boolean>,
    val navigate: a2.D_2
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Set before connectAndroidTv is called, so the type is already in place when the
        // connection starts.
        vm.setDeviceType(TvType.ANDROID, false)
        val setup = TvSetupStep(10)
        vm.connectAndroidTv(tvDevice, setup, PairingCallback(context, isConnecting, showPasscodeInput, navigate, 2))
    }
}
