package app.devices

import G1.A_2
import J1.b_2
import W.Q
import W.d_2
import W.e0_2
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.D_2
import androidx.lifecycle.a_2
import androidx.lifecycle.viewModelScope
import app.navigation.ConnectionServiceGetter
import app.remote.connection.SettingsSaveCoroutine
import app.remote.connection.SettingsStore
import app.tasks.AtvPairingListener
import app.ui2.ComposeLambda
import com.google.android.tv.support.remote.discovery.DeviceInfo
import com.google.android.tv.support.remote.discovery.Discoverer
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Settings
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import h0.r_2
import kotlinx.coroutines.launch
import n6.K_2

class RemoteViewModel(application: Application) : a_2() {
    /**
     * Set from outside. connectToDevice and registerDeviceListeners return early until it is set.
     */
    lateinit var onGetServiceCallback: ConnectionServiceGetter
    val settingsRepository: SettingsStore = (application as MyApplication).lazyComponent.value
    val state: D_2 = D_2(0)
    val uiState: e0_2 = d_2.N(null, Q.j)

    /**
     * Property initializers run in declaration order, so devices, discoverer, handler and
     * discoveryListener are not yet set when this block runs. Collection lasts until
     * viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            settingsRepository.settingsFlow().collect(
                A_2(this@RemoteViewModel, 5),
            )
        }
    }

    val devices: r_2 = r_2()
    val discoverer: Discoverer = Discoverer(application)
    /**
     * Main-looper handler passed to startDiscovery along with the listener.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val discoveryListener: DiscoveryListener = DiscoveryListener(this)

    suspend fun loadDeviceInfo(): DeviceInfo? {
        val settings = K_2.j(settingsRepository.settingsFlow()) as Settings
        return settings.deviceInfo
    }

    /**
     * A new connection is opened only when there is no device or it is disconnected. The chosen
     * device is saved either way, so LastConnectionRestorer can reopen it.
     */
    fun connectToDevice(deviceInfo: DeviceInfo) {
        if (!::onGetServiceCallback.isInitialized) return
        state.e(ConstraintTracker.LOADING)
        val connectionService = onGetServiceCallback.invoke() as ConnectionService
        val connectionManager = connectionService.connectionManager
        val device = connectionManager.deviceWrapper.device
        if (device == null || !device.isConnected) {
            connectionManager.connect(connectionService.applicationContext, deviceInfo)
        }
        // Saving happens after LOADING is set and the connect call is made. A cancelled scope
        // skips the save.
        viewModelScope.launch {
            val settings = K_2.j(settingsRepository.settingsFlow()) as Settings
            settings.deviceInfo = deviceInfo
            b_2.x(settingsRepository.settings, SettingsSaveCoroutine(settings, null))
        }
    }

    /**
     * The DeviceStateListener index picks the reaction: 0 failed, 1 connecting, 2 connected, 3
     * rediscover, 4 pairing. These assignments replace any listeners set earlier.
     */
    fun registerDeviceListeners() {
        if (!::onGetServiceCallback.isInitialized) return
        val connectionService = onGetServiceCallback.invoke() as ConnectionService
        val onFailed = DeviceStateListener(this, 0)
        val onConnecting = DeviceStateListener(this, 1)
        val onConnected = DeviceStateListener(this, 2)
        val onDisconnected = DeviceStateListener(this, 3)
        val onPairingRequired = DeviceStateListener(this, 4)
        val connectionManager = connectionService.connectionManager
        connectionManager.deviceWrapper.run {
            onConnectFailedListener = AtvPairingListener(onFailed, 4)
            onConnectingListener = AtvPairingListener(onConnecting, 5)
            onConnectedListener = AtvPairingListener(onConnected, 6)
            onDisconnectedListener = ComposeLambda(0, onDisconnected, connectionManager)
            onPairingRequiredListener = AtvPairingListener(onPairingRequired, 7)
        }
    }

    fun startDiscovery() {
        Log.i("P4Devices", "startDiscovery: ")
        discoverer.startDiscovery(discoveryListener, handler)
        // Reflects only devices already known at call time. Before the first find, this is
        // SEARCHING.
        val status = if (devices.isEmpty()) ConstraintTracker.SEARCHING else ConstraintTracker.FOUND
        state.f(status)
    }
}
