package app.discovery2

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.devices.RemoteViewModel
import app.remote.CustomTabsRequest
import app.remote2.TaskRunnable
import app.remote4.AtvConnection
import app.remote4.AtvSslContextFactory
import app.remote4.connectTls
import app.scanner.ScanHolder
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.RemoteRepository

/**
 * The network TVs: the devices found for the searching screen, the type of the TV the smart remote
 * talks to, and the Android TV (remote protocol v2) connection and its pairing.
 */
@HiltViewModel
class MainViewModel @Inject constructor(val repository: RemoteRepository, val application: Application) : ViewModel() {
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

    init {
        viewModelScope.launch { repository.reload() }
    }

    fun setDeviceType(tvType: TvType, isGoogleTV: Boolean) {
        type.value = tvType
        this.isGoogleTV = isGoogleTV
    }

    /** Keys for the TVs reached through ConnectSDK. */
    fun sendKeyCode(keyCode: Int) {}

    fun searchDevices(context: Context, remoteViewModel: RemoteViewModel) {
        remoteViewModel.startDiscovery()
    }

    /**
     * Opens the remote connection to [tv]. A TV that knows this app's key takes it at once
     * ([pairingCallback] true); one that refuses it is asked to show a pairing code (false).
     */
    suspend fun connectAndroidTv(tv: AndroidTV, status: (Any?) -> Unit, pairingCallback: (Boolean) -> Unit) = withContext(Dispatchers.IO) {
        val sslContext = AtvSslContextFactory.createAtvSslContext(context) ?: return@withContext
        val connection = AtvConnection(tv, sslContext, this@MainViewModel)
        atvConnection = connection
        connection.request = CustomTabsRequest(sslContext, tv)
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
}
