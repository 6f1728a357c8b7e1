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
     * Branches 0 to 4 still cast value to Device, so a non-Device argument throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                value as Device
                viewModel.state.postValue(ConnectionStatus.FAILED)
            }
            1 -> {
                value as Device
                viewModel.state.postValue(ConnectionStatus.LOADING)
            }
            2 -> {
                value as Device
                viewModel.state.postValue(ConnectionStatus.CONNECTED)
            }
            3 -> {
                value as Device
                viewModel.startDiscovery()
            }
            4 -> {
                value as Device
                viewModel.state.postValue(ConnectionStatus.PAIRING)
            }
            else -> {
                val pairingSecret = value as String
                val connectionService = viewModel.onGetServiceCallback.invoke() as ConnectionService
                connectionService.connectionManager.deviceWrapper.device?.setPairingSecret(pairingSecret)
            }
        }
    }
}
