package app.remote3

import android.util.Log
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.devices.RemoteViewModel as DeviceViewModel
import app.discovery2.MainViewModel
import app.discovery2.PairedDeviceJob
import app.remote.AppNavigator
import app.remote.control.RemoteController
import app.remote2.TaskRunnable
import app.remote4.RemoteSendTask
import app.remote.ui.KeyInputHandler
import app.tvremote.promptPremium
import app.tvremote.vibrateDevice
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.App
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's role of CacheRouter (its library roles stay out of the build in CacheRouter.kt): the
 * smart remote's key router. [lock] holds the MainViewModel, [store] the Android TV remote library's
 * view model and [owner] the NavController. Each key goes to the connected TV by its type; locked
 * controls open the premium screen.
 */
class CacheRouter : RemoteController, AppNavigator {

    var lock: Any? = null
    var store: Any? = null
    var owner: Any? = null

    constructor(lock: Any?, store: Any?, owner: Any?){
        this.lock = lock
        this.store = store
        this.owner = owner
    }

    fun flushPending() {
        (owner as NavController).promptPremium()
    }

    fun onButtonPressed(keyCode: Int) {

        val mainModel = (lock) as MainViewModel
        Log.i("NavHostManager", "buttonPressed: ${mainModel.tvType.value}")

        when (mainModel.tvType.value) {
            // These types use the view model's own key sender. ANDROID goes over the remote
            // client, and every other type uses the connected device wrapper.
            TvType.SAMSUNG, TvType.LG, TvType.FIRETV -> {
                mainModel.sendKeyCode(keyCode)
                Log.i("NavHostManager", "buttonPressed: ${mainModel.tvType}")

            }

            TvType.ANDROID -> {
                var action: RemoteSendTask
                val keyCodeString = keyCode.toString()
                // The device vibrates even when there is no client connection.
                mainModel.context.vibrateDevice()
                val connection = mainModel.atvConnection?.client
                try {
                    Log.i("ATVRemote", "buttonPressed: ${keyCodeString.toInt()}")
                    if (connection != null) {
                        // toByte keeps only the low 8 bits, so 300 is sent as 44.
                        action = RemoteSendTask(keyCodeString.toInt().toByte(), connection)

                        val thread = TaskRunnable(connection, 9, action, null)
                        // The send runs on a new thread. Errors thrown while setting it up are
                        // only logged.
                        Thread(thread).start()
                    }
                } catch (e: Exception) {
                    Log.i("ATVRemote", "buttonPressed: ${e.message}")
                }

            }

            else -> {
                // store is read only in this branch, so it must be a DeviceViewModel only for
                // types not listed above.
                val deviceModel = store as DeviceViewModel
                val connectionService = deviceModel.onGetServiceCallback.invoke() as ConnectionService
                val wrapper = connectionService.connectionManager.deviceWrapper
                // A press is sent as event 0 followed by event 1 for the same key code.
                wrapper.device?.sendKeyEvent(keyCode, 0)
                wrapper.device?.sendKeyEvent(keyCode, 1)
                val deviceInfo = wrapper.device?.deviceInfo
                if (deviceInfo != null && mainModel.saveHistory) {
                    // When the URI or host is null, toString stores the text "null" as the
                    // address.
                    val ipAddress = deviceInfo.uri?.host.toString()
                    val friendlyName = deviceInfo.name.toString()
                    val tvType = mainModel.tvType.value.name
                    val tv = AndroidTV(ipAddress, friendlyName, type = tvType)

                    mainModel.viewModelScope.launch(block = PairedDeviceJob(mainModel, tv, null))
                }
            }
        }
    }

    override fun sendText(text: String) = KeyInputHandler(this, false)(text)
    override fun sendNumber(number: String) = number.filter { it.isDigit() }.forEach { onButtonPressed(KeyEvent.KEYCODE_0 + (it - '0')) }
    override fun power() = onButtonPressed(26)
    override fun mute() = onButtonPressed(91)
    override fun unlock() = flushPending()
    override fun swipe(gesture: Int) = onButtonPressed(gesture)
    override fun back() = onButtonPressed(4)
    override fun home() = onButtonPressed(3)
    override fun volumeUp() = onButtonPressed(24)
    override fun volumeDown() = onButtonPressed(25)
    override fun channelUp() = onButtonPressed(166)
    override fun channelDown() = onButtonPressed(167)
    override fun up() = onButtonPressed(19)
    override fun down() = onButtonPressed(20)
    override fun left() = onButtonPressed(21)
    override fun right() = onButtonPressed(22)
    override fun ok() = onButtonPressed(23)
    override fun previous() = onButtonPressed(88)
    override fun rewind() = onButtonPressed(89)
    override fun play() = onButtonPressed(85)
    override fun forward() = onButtonPressed(90)
    override fun next() = onButtonPressed(87)

    /** Opens [app] on the TV: an app link over the Android TV remote, or the app's activity through the library. */
    override fun openApp(app: Any?) {
        val mainModel = lock as MainViewModel
        val tile = app as? App
        when (mainModel.tvType.value) {
            TvType.ANDROID -> tile?.let { mainModel.atvConnection?.client?.launchPackage(it.url) }
            TvType.ANDROIDOLD -> {
                val connectionService = (store as DeviceViewModel).serviceProvider?.invoke() ?: return
                mainModel.viewModelScope.launch(Dispatchers.IO) {
                    connectionService.connectionManager.requestManager.sendOpenIntent(tile?.pkg ?: return@launch, tile.activity.orEmpty())
                }
            }
            else -> mainModel.launchApp(app)
        }
    }
}
