/*
 * Holds the remote's connection state for the screens and drives discovery and connection through
 * a ConnectionService reached by the onGetServiceCallback getter. Settings from the SettingsStore
 * are mirrored into uiState, and the chosen device is saved back to them on each connect.
 * DiscoveryListener and DeviceStateListener feed events back into the shared devices list and
 * state. The getter must be set through serviceProvider before connectToDevice or
 * registerDeviceListeners, which otherwise return doing nothing.
 */
package app.devices

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.ConnectionServiceGetter
import app.remote.connection.SettingsSaveCoroutine
import app.remote.connection.SettingsStore
import app.tasks.DeviceEventListener
import app.ui2.DeviceDisconnectLambda
import com.google.android.tv.support.remote.discovery.DeviceInfo
import com.google.android.tv.support.remote.discovery.Discoverer
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Settings
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class RemoteViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Reading it before it is set throws; connectToDevice and registerDeviceListeners check
     * isInitialized first.
     */
    lateinit var onGetServiceCallback: ConnectionServiceGetter
    val settingsRepository: SettingsStore = (application as MyApplication).settingsStore.value
    val state = MutableLiveData<ConnectionStatus?>(null)
    val uiState = mutableStateOf<Settings?>(null)

    /**
     * Runs before devices, discoverer, handler and discoveryListener below are initialized, so it
     * must touch only properties declared above it.
     */
    init {
        viewModelScope.launch {
            settingsRepository.settingsFlow().collect(
                { uiState.value = it },
            )
        }
    }

    val devices = mutableStateListOf<DeviceInfo>()
    val discoverer: Discoverer = Discoverer(application)
    val handler: Handler = Handler(Looper.getMainLooper())
    val discoveryListener: DiscoveryListener = DiscoveryListener(this)

    suspend fun loadDeviceInfo(): DeviceInfo? {
        val settings = settingsRepository.settingsFlow().first()
        return settings.deviceInfo
    }

    fun connectToDevice(deviceInfo: DeviceInfo) {
        if (!::onGetServiceCallback.isInitialized) return
        state.value = ConnectionStatus.LOADING
        val connectionService = onGetServiceCallback.invoke() as ConnectionService
        val connectionManager = connectionService.connectionManager
        val device = connectionManager.deviceWrapper.device
        // Connects only when there is no device or it is not connected; an already connected
        // device is kept, yet the new deviceInfo is still saved below.
        if (device == null || !device.isConnected) {
            connectionManager.connect(connectionService.applicationContext, deviceInfo)
        }
        viewModelScope.launch {
            val settings = settingsRepository.settingsFlow().first()
            // The snapshot is changed in place and then written by SettingsSaveCoroutine inside
            // the DataStore edit.
            settings.deviceInfo = deviceInfo
            settingsRepository.settings.edit { SettingsSaveCoroutine(settings).run(it) }
        }
    }

    fun registerDeviceListeners() {
        if (!::onGetServiceCallback.isInitialized) return
        val connectionService = onGetServiceCallback.invoke() as ConnectionService
        val onFailed = DeviceStateListener(this, 0)
        val onConnecting = DeviceStateListener(this, 1)
        val onConnected = DeviceStateListener(this, 2)
        val onDisconnected = DeviceStateListener(this, 3)
        val onPairingRequired = DeviceStateListener(this, 4)
        val connectionManager = connectionService.connectionManager
        // Each assignment replaces the previous listener, so calling this again does not stack
        // handlers; the disconnect handler also gets the connectionManager.
        connectionManager.deviceWrapper.run {
            onConnectFailedListener = DeviceEventListener(onFailed)
            onConnectingListener = DeviceEventListener(onConnecting)
            onConnectedListener = DeviceEventListener(onConnected)
            onDisconnectedListener = DeviceDisconnectLambda(onDisconnected, connectionManager)
            onPairingRequiredListener = DeviceEventListener(onPairingRequired)
        }
    }

    /** The service getter under the name the service connection and the disconnect use; null until it is set. */
    var serviceProvider: ConnectionServiceGetter?
        get() = if (::onGetServiceCallback.isInitialized) onGetServiceCallback else null
        set(value) {
            // A null value is ignored, so once set the getter cannot be cleared.
            if (value != null) onGetServiceCallback = value
        }

    /** The connection state under the name the screens read. */
    val status get() = state

    /** Hands the current state on again, so its observers see it after a change of service. */
    fun refresh() {
        state.value = state.value
    }

    fun startListening() = registerDeviceListeners()

    fun startDiscovery() {
        Log.i("P4Devices", "startDiscovery: ")
        discoverer.startDiscovery(discoveryListener, handler)
        // Chosen from the list at call time: with two devices listed it posts FOUND, with none
        // SEARCHING; postValue, unlike setting value, may be called from any thread.
        val status = if (devices.isEmpty()) ConnectionStatus.SEARCHING else ConnectionStatus.FOUND
        state.postValue(status)
    }
}
