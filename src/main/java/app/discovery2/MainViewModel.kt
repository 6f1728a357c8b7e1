package app.discovery2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.KeyEvent
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.devices.RemoteViewModel
import app.network.NetworkStateCallback
import app.remote.AtvRemoteConnection
import app.remote2.TaskRunnable
import app.remote4.AtvConnection
import app.remote4.AtvSslContextFactory
import app.remote4.connectTls
import app.scanner.ScanHolder
import app.tvremote.ButtonPressCallback
import app.tvremote.MuteCallback
import app.tvremote.PlayStateCallback
import app.tvremote.SendCoroutine
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.ChannelListModel
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import com.connectsdk.core.AppInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import control.Controller
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.RemoteRepository

/**
 * The network TVs: the devices found for the searching screen (ConnectSDK's discovery reports to
 * it), the type of the TV the smart remote talks to, the Android TV (remote protocol v2)
 * connection and its pairing, and the LG, Fire TV and Samsung connections and keys.
 */
@HiltViewModel
class MainViewModel @Inject constructor(val repository: RemoteRepository, val application: Application) : ViewModel(),
    DiscoveryManagerListener {
    val context: Context get() = application

    /** The saved TVs of every kind. */
    val remotes = repository.remotes

    /** Every TV found: Android TVs of both protocols and the other network TVs. */
    var devices: SnapshotStateList<Any> = mutableStateListOf()
    val deviceCount = mutableIntStateOf(0)
    val selectedIndex = mutableIntStateOf(0)
    val scanner = ScanHolder(devices)

    private val type = mutableStateOf(TvType.ANDROID)
    val tvType: State<TvType> get() = type
    var isGoogleTV = false
        private set

    /** Keys sent to a TV of the remote library also save it among the saved remotes. */
    var saveHistory = true
    var atvConnection: AtvConnection? = null

    /** The TV reached through ConnectSDK (LG, Fire TV, Samsung), from the start of its connection. */
    @JvmField
    var connectedDevice: ConnectableDevice? = null
    var fireTvConnection: FireTvConnection? = null

    /** The LG TV's apps, once its launcher lists them. */
    var apps: List<*>? by mutableStateOf(null)
    var connectivityJob: Job? = null
    private val samsung = Controller { ip -> save(ip, TvType.SAMSUNG) }
    private val connectivity = application.getSystemService(ConnectivityManager::class.java)
    private val networkCallback = NetworkStateCallback(this)

    /** The active network's state. */
    val connectionState: NetworkCapabilities? get() = connectivity?.let { it.getNetworkCapabilities(it.activeNetwork) }

    init {
        viewModelScope.launch { repository.reload() }
        connectivity?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onCleared() {
        connectivity?.unregisterNetworkCallback(networkCallback)
    }

    /** The app grid's list for the current TV: the Fire TV's or the LG TV's apps. */
    val appList: List<*>? get() = if (tvType.value == TvType.FIRETV) fireTvConnection?.appList?.channels else apps

    private fun save(ip: String, type: TvType) {
        val name = (devices.firstOrNull { (it as? ConnectableDevice)?.ipAddress == ip } as? ConnectableDevice)?.friendlyName ?: ip
        viewModelScope.launch(block = PairedDeviceJob(this, AndroidTV(ip, name, true, type.name)))
    }

    /** A TV found again (after discovery restarted) takes the place of the earlier entry for its address. */
    override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
        val known = devices.indexOfFirst { (it as? ConnectableDevice)?.ipAddress == device.ipAddress }
        if (known >= 0) devices[known] = device else devices.add(device)
    }

    override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) = onDeviceAdded(manager, device)

    override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
        devices.remove(device)
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError?) {
        Log.e("MainViewModel", "discovery failed: ${error?.message}")
    }

    suspend fun stopDiscovery() = stopDiscoveryJob()

    suspend fun onNetworkAvailable() = discoverySetupJob(this)

    /** The network went: the TVs found on it are gone with it. */
    fun handleConnectionLost() {
        viewModelScope.launch { devices.removeAll { it is ConnectableDevice } }
    }

    fun getSamsungController() = samsung

    /**
     * Connects a TV that ConnectSDK found. A Fire TV is asked to show its PIN ([callback] true when
     * it does); the others connect through their services, [callback] true when they ask for a
     * PIN and false once they are ready.
     */
    fun connectDevice(connectableDevice: ConnectableDevice, callback: (Boolean) -> Any?) {
        connectedDevice = connectableDevice
        if (connectableDevice.modelName == "fire") {
            val tv = FireTvConnection(connectableDevice.ipAddress, connectableDevice.friendlyName) { save(it.ip, TvType.FIRETV) }
            fireTvConnection = tv
            tv.displayPin { shown -> if (shown) callback(true) }
            return
        }
        connectableDevice.addListener(ConnectableDeviceCallback({ pairing: Boolean ->
            if (!pairing) save(connectableDevice.ipAddress, TvType.LG)
            callback(pairing)
        }, this))
        connectableDevice.connect()
    }

    /** Opens an app of the TV's own list. */
    fun launchApp(app: Any?) {
        when (app) {
            is AppInfo -> connectedDevice?.launcher?.launchApp(app.id, ButtonPressCallback())
            is ChannelListModel -> fireTvConnection?.launchApp(app.channelPackageName)
        }
    }

    fun setDeviceType(tvType: TvType, isGoogleTV: Boolean) {
        type.value = tvType
        this.isGoogleTV = isGoogleTV
    }

    /** An Android key code for the Samsung, Fire TV or LG TV. */
    fun sendKeyCode(keyCode: Int) {
        when (tvType.value) {
            TvType.SAMSUNG -> SAMSUNG_KEYS[keyCode]?.let {
                viewModelScope.launch(Dispatchers.IO, block = SendCoroutine(samsung, it, null) as suspend CoroutineScope.() -> Unit)
            }
            TvType.FIRETV -> fireTvConnection?.sendKey(keyCode)
            else -> {
                val device = connectedDevice ?: return
                val done = ButtonPressCallback()
                val keys = device.getCapability(KeyControl::class.java)
                val volume = device.getCapability(VolumeControl::class.java)
                val media = device.getCapability(MediaControl::class.java)
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> keys?.up(done)
                    KeyEvent.KEYCODE_DPAD_DOWN -> keys?.down(done)
                    KeyEvent.KEYCODE_DPAD_LEFT -> keys?.left(done)
                    KeyEvent.KEYCODE_DPAD_RIGHT -> keys?.right(done)
                    KeyEvent.KEYCODE_DPAD_CENTER -> keys?.ok(done)
                    KeyEvent.KEYCODE_BACK -> keys?.back(done)
                    KeyEvent.KEYCODE_HOME -> keys?.home(done)
                    KeyEvent.KEYCODE_VOLUME_UP -> volume?.volumeUp(done)
                    KeyEvent.KEYCODE_VOLUME_DOWN -> volume?.volumeDown(done)
                    KeyEvent.KEYCODE_MUTE -> volume?.getMute(MuteCallback(volume, done))
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> media?.getPlayState(PlayStateCallback(media, done))
                    KeyEvent.KEYCODE_MEDIA_REWIND -> media?.rewind(done)
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> media?.fastForward(done)
                    KeyEvent.KEYCODE_CHANNEL_UP -> device.getCapability(TVControl::class.java)?.channelUp(done)
                    KeyEvent.KEYCODE_CHANNEL_DOWN -> device.getCapability(TVControl::class.java)?.channelDown(done)
                    KeyEvent.KEYCODE_POWER -> device.getCapability(PowerControl::class.java)?.powerOff(done)
                }
            }
        }
    }

    fun searchDevices(context: Context, remoteViewModel: RemoteViewModel) {
        remoteViewModel.startDiscovery()
        viewModelScope.launch(Dispatchers.IO, block = StartDiscoveryAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Opens the remote connection to [tv]. A TV that knows this app's key takes it at once
     * ([pairingCallback] true); one that refuses it is asked to show a pairing code (false).
     */
    suspend fun connectAndroidTv(tv: AndroidTV, status: (Any?) -> Unit, pairingCallback: (Boolean) -> Unit) = withContext(Dispatchers.IO) {
        val sslContext = AtvSslContextFactory.createAtvSslContext(context) ?: return@withContext
        val connection = AtvConnection(tv, sslContext, this@MainViewModel)
        atvConnection = connection
        connection.request = AtvRemoteConnection(sslContext, tv)
        status("connecting")
        TaskRunnable(connection.request, 9, Runnable { pairingCallback(true) }, { message: String? ->
            Log.i("ATVRemote", "pairing needed: $message")
            try {
                connectTls(connection)
                status("pairing")
                pairingCallback(false)
            } catch (e: IOException) {
                status(e.message)
            }
        }).run()
    }

    private companion object {
        val SAMSUNG_KEYS = mapOf(
            KeyEvent.KEYCODE_DPAD_UP to "KEY_UP",
            KeyEvent.KEYCODE_DPAD_DOWN to "KEY_DOWN",
            KeyEvent.KEYCODE_DPAD_LEFT to "KEY_LEFT",
            KeyEvent.KEYCODE_DPAD_RIGHT to "KEY_RIGHT",
            KeyEvent.KEYCODE_DPAD_CENTER to "KEY_ENTER",
            KeyEvent.KEYCODE_BACK to "KEY_RETURN",
            KeyEvent.KEYCODE_HOME to "KEY_HOME",
            KeyEvent.KEYCODE_VOLUME_UP to "KEY_VOLUP",
            KeyEvent.KEYCODE_VOLUME_DOWN to "KEY_VOLDOWN",
            KeyEvent.KEYCODE_MUTE to "KEY_MUTE",
            KeyEvent.KEYCODE_POWER to "KEY_POWER",
            KeyEvent.KEYCODE_CHANNEL_UP to "KEY_CHUP",
            KeyEvent.KEYCODE_CHANNEL_DOWN to "KEY_CHDOWN",
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE to "KEY_PLAY",
            KeyEvent.KEYCODE_MEDIA_REWIND to "KEY_REWIND",
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD to "KEY_FF",
        )
    }
}
