/*
 * Keeps the list of discovered Roku devices and the selected device, and turns UI actions into
 * requests that are sent to that device's address off the main thread. Creating the view model
 * starts discovery, and discovery publishes its result through deviceList. Selecting a device
 * through setCurrentDevice or setRokuIp stores it in currentDevice. Each key press, app launch and
 * text send reads the IP from currentDevice at call time. Selecting a device also starts
 * refreshApps and a save of the device through SessionStore. Errors from sending are passed to
 * logging helpers on the main thread.
 */
package app.holder

import android.app.Application
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import commands.RemoteKey
import app.device.RokuDevice
import app.input.RemoteRequest
import app.remote.SaveTvAction
import repository.RemoteRepository
import app.session.SessionStore
import app.tvremote.vibrateDevice
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import model.RokuApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URLEncoder

@HiltViewModel
class RokuViewModel @Inject constructor(
    private val repository: RemoteRepository,
    application: Application
) : ViewModel() {

    /**
     * The constructor parameter is not a property, so it is kept here for vibration and as the
     * scanner's context.
     */
    private val app = application

    /**
     * Only startDiscovery writes this flow, and it replaces the whole list each time; outside code
     * gets it read-only as deviceList.
     */
    private val devices = MutableStateFlow<ArrayList<RokuDevice?>>(ArrayList())
    val deviceList: StateFlow<ArrayList<RokuDevice?>> = devices
    private val recentDevices = MutableStateFlow<ArrayList<RokuDevice?>>(ArrayList())

    /**
     * This is null until a device is selected, and the send methods read its ip when they are
     * called.
     */
    private var currentDevice: RokuDevice? = null

    /** The current device's installed apps (query/apps), loaded when a device is selected. */
    val apps = mutableStateOf<List<RokuApp>>(emptyList())

    /**
     * Discovery starts as soon as the view model is created, so the list fills without any call
     * from the UI.
     */
    init {
        startDiscovery()
    }

    fun pressAppButton(key: RemoteKey) {
        app.vibrateDevice()
        val ip = currentDevice?.ip
        Log.i("ThemeAvailable", "buttonPressed: $ip")
        // The IP is captured before the launch, so selecting another device later does not
        // redirect this press.
        val request = RemoteRequest(KeypressRequest(ip, key.code), null)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    request.execute()
                } catch (e : Exception) {
                    withContext(Dispatchers.Main) {
                        logKeyError(e)
                    }
                }
            }
        }
    }

    // Starts the installed app with this id on the current device (launch/<id>).
    fun sendAppId(id: String) {
        app.vibrateDevice()
        val request = RemoteRequest(LaunchRequest(currentDevice?.ip, id), null)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                request.execute()
            } catch (e : Exception) {
                withContext(Dispatchers.Main) {
                    logKeyError(e)
                }
            }
        }
    }

    /**
     * Each code point becomes its own keypress, and they are sent in order.
     */
    fun sendSearchText(text: String) {
        app.vibrateDevice()
        val ip = currentDevice?.ip
        // ECP takes one character per literal key: each is encoded as UTF-8 for use in a URL path,
        // so "a b" is sent as Lit_a, Lit_%20 and Lit_b.
        val encoded = text.codePoints().toArray().map { URLEncoder.encode(String(Character.toChars(it)), "UTF-8").replace("+", "%20") }
        Log.i("ThemeAvailable", "buttonPressed: $ip")

        val requests = encoded.map { RemoteRequest(KeypressRequest(ip, SearchText.build("Lit_", it)), null) }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The loop is inside the try block, so the first failure stops the rest: for
                    // "a b", if Lit_%20 throws, Lit_b is never sent.
                    requests.forEach { it.execute() }
                } catch (e : Exception) {
                    withContext(Dispatchers.Main) {
                        logTextError(e)
                    }
                }
            }
        }
    }



    // Scans the local network for Roku devices and publishes the result
    fun startDiscovery() {
        // A new scanner is made for each call and supplies the context and the exception handler
        // used below.
        val scanner = RokuScanContext(app)
        viewModelScope.launch(Dispatchers.IO) {
            val discoveredDevices = withContext(Dispatchers.IO) {
                Log.e("ThemeAvailable", "call: start")
                val results = ArrayList<RokuDevice?>()
                try {
                    val wifiDevices = ArrayList<RokuDevice>()
                    val wifiAp = WifiApManager(scanner.context)
                    if (wifiAp.isWifiApEnabled()) {
                        val hotspotDevices = withContext(Dispatchers.IO + scanner.exceptionHandler) {
                            scanWifiAp()
                        }
                        wifiDevices.addAll(hotspotDevices)
                    } else {
                        // Fallback scan runs on its own thread; wait until it has finished
                        val ssdpScan = SsdpRokuScan(scanner, wifiDevices)
                        val runner = ScanThread(ssdpScan)
                        runner.start()
                        withContext(Dispatchers.IO) {
                            awaitScan(runner)
                        }
                        Log.e("ThemeAvailable", "call: loop 1")
                    }

                    for (dev in wifiDevices) {
                        Log.e("ThemeAvailable", "call: loop 2")
                        results.add(dev)
                    }
                } catch (e: IOException) {
                    Log.e("ThemeAvailable", "call: ${e.message}")
                    e.printStackTrace()
                }
                Log.e("ThemeAvailable", "call: done")
                results
            }

            val firstDevice = discoveredDevices.firstOrNull()
            // This is null when nothing was found and the text "null" when the first device has no
            // name; it is used only in the log.
            val deviceName = if (firstDevice != null) (firstDevice.name ?: "null") else null
            Log.i("RokuDiscover", "discoverDevices: $deviceName")
            // A new list replaces the value, and StateFlow does not emit again if the new list
            // equals the old one by content.
            devices.value = discoveredDevices
        }
    }














    fun getCurrentDevice(): RokuDevice? = currentDevice

    /**
     * The field is set at once so the next send targets this device, and the app refresh and the
     * save then run as two separate coroutines with no order between them.
     */
    fun setCurrentDevice(device: RokuDevice) {
        this.currentDevice = device
        viewModelScope.launch(Dispatchers.IO) { refreshApps(this@RokuViewModel) }

        viewModelScope.launch(Dispatchers.IO) {
            val ip = device.ip
            // A device without an IP is still selected but is not saved.
            if (ip != null) {
                val androidTV =
                    AndroidTV(ip, (device.name ?: "null"), false, "ROKU")
                SessionStore.saveTv(
                    repository.database,
                    SaveTvAction(1, repository, androidTV)
                )
            }
        }
    }

    /**
     * The device at ipAddress is queried, and it is selected and the callback is called only when
     * the result is a RokuDevice. Otherwise the callback is never called, and exceptions go to
     * reportRokuIpError on the main thread.
     */
    fun setRokuIp(ipAddress: String, deviceName: String?, callback : () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val request = RemoteRequest(DeviceRequest(ipAddress, 2), ResultParser(1))
                val response = request.execute()
                val device = response.result as? RokuDevice
                if (device != null) {
                    // A name that is passed in overrides the name the device reported.
                    if (deviceName != null) device.name = deviceName
                    // The device takes the address that was queried, whatever the response held,
                    // before it is selected, so the save that setCurrentDevice starts has it.
                    device.ip = ipAddress
                    setCurrentDevice(device)
                    viewModelScope.launch(Dispatchers.IO) { refreshApps(this@RokuViewModel) }
                    Log.i("ThemeAvailable", "setRokuIp: ${currentDevice?.ip}")
                    Log.i("ThemeAvailable", "setRokuIp: ${device.ip}")
                    Log.i("ThemeAvailable", "setRokuIp: ${device.name ?: "null"}")
                    // The callback runs on the main thread after the device is selected, while the
                    // app refresh and the save may still be running.
                    withContext(Dispatchers.Main) { callback() }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    reportRokuIpError(e)
                }
            }
        }
    }
}
