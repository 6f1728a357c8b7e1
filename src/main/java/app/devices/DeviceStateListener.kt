package app.devices

import com.google.android.tv.support.remote.core.Device
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService

/**
 * Reacts to device events; [caseIndex] selects the reaction. Indices 0 to 4 take a [Device],
 * any other index takes a pairing secret string.
 */
class DeviceStateListener(
    val viewModel: RemoteViewModel,
    val caseIndex: Int,
) : (Any?) -> Unit {
    /**
     * Branches 0 to 4 still cast p1 to Device, so a non-Device argument throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                p1 as Device
                viewModel.state.postValue(ConnectionStatus.FAILED)
            }
            1 -> {
                p1 as Device
                viewModel.state.postValue(ConnectionStatus.LOADING)
            }
            2 -> {
                p1 as Device
                viewModel.state.postValue(ConnectionStatus.CONNECTED)
            }
            3 -> {
                p1 as Device
                viewModel.startDiscovery()
            }
            4 -> {
                p1 as Device
                viewModel.state.postValue(ConnectionStatus.PAIRING)
            }
            else -> {
                val pairingSecret = p1 as String
                val connectionService = viewModel.onGetServiceCallback.invoke() as ConnectionService
                connectionService.connectionManager.deviceWrapper.device?.setPairingSecret(pairingSecret)
            }
        }
    }
}
