/*
 * Turns remote-control calls into key presses for the TV type held in mainViewModel. Samsung, LG
 * and Fire TV keys go through the view model, and Android TV keys are sent on a new thread over
 * the remote connection. Any other type goes through the connection service's device, and the TV
 * may be saved to history. Named controls map to KeyEvent codes and funnel into onButtonPressed,
 * while unlock opens the premium prompt. openApp splits on the same type.
 */
package app.remote3

import android.util.Log
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.devices.RemoteViewModel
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
 * The smart remote's key router: each key goes to the connected TV by its type; locked controls
 * open the premium screen.
 */
class KeyRouter(
    val mainViewModel: MainViewModel,
    val remoteViewModel: RemoteViewModel,
    val navController: NavController,
) : RemoteController, AppNavigator {

    fun flushPending() {
        navController.promptPremium()
    }

    fun onButtonPressed(keyCode: Int) {

        Log.i("NavHostManager", "buttonPressed: ${mainViewModel.tvType.value}")

        // The type is read on every press, so a TV switch applies from the next key on.
        when (mainViewModel.tvType.value) {
            TvType.SAMSUNG, TvType.LG, TvType.FIRETV -> {
                mainViewModel.sendKeyCode(keyCode)
                Log.i("NavHostManager", "buttonPressed: ${mainViewModel.tvType}")

            }

            TvType.ANDROID -> {
                // The vibration happens whether or not a connection exists.
                mainViewModel.context.vibrateDevice()
                val connection = mainViewModel.atvConnection?.client
                // The try covers only building and starting the thread; failures inside the task
                // are handled on that thread.
                try {
                    Log.i("ATVRemote", "buttonPressed: $keyCode")
                    if (connection != null) {
                        // toByte keeps the low eight bits, so codes above 127 wrap:
                        // KEYCODE_CHANNEL_UP (166) becomes -90.
                        val action = RemoteSendTask(keyCode.toByte(), connection)

                        // Task 9 connects first when needed and only then runs the send. Its error
                        // callback is null here, so failures are only logged.
                        val task = TaskRunnable(connection, 9, action, null)
                        Thread(task).start()
                    }
                } catch (e: Exception) {
                    Log.i("ATVRemote", "buttonPressed: ${e.message}")
                }

            }

            else -> {
                // The cast throws if the callback returns anything other than a ConnectionService.
                val connectionService = remoteViewModel.onGetServiceCallback.invoke() as ConnectionService
                val wrapper = connectionService.connectionManager.deviceWrapper
                // The key is sent twice, with 0 and then 1, which are the values of
                // KeyEvent.ACTION_DOWN and ACTION_UP.
                wrapper.device?.sendKeyEvent(keyCode, 0)
                wrapper.device?.sendKeyEvent(keyCode, 1)
                val deviceInfo = wrapper.device?.deviceInfo
                if (deviceInfo != null && mainViewModel.saveHistory) {
                    // A null URI or host becomes the string "null" through toString.
                    val ipAddress = deviceInfo.uri?.host.toString()
                    val friendlyName = deviceInfo.name.toString()
                    val tvType = mainViewModel.tvType.value.name
                    val tv = AndroidTV(ipAddress, friendlyName, type = tvType)

                    // The save runs in the view model's scope, so it outlives this call but is
                    // cancelled with the view model.
                    mainViewModel.viewModelScope.launch(block = PairedDeviceJob(mainViewModel, tv))
                }
            }
        }
    }

    override fun sendText(text: String) = KeyInputHandler(this, false)(text)
    /**
     * Non-digits are dropped and each digit d becomes KEYCODE_0 + d. For example, "1a2" sends
     * KEYCODE_1 (8) and then KEYCODE_2 (9), and an input with no digits sends nothing.
     */
    override fun sendNumber(number: String) = number.filter { it.isDigit() }.forEach { onButtonPressed(KeyEvent.KEYCODE_0 + (it - '0')) }
    override fun power() = onButtonPressed(KeyEvent.KEYCODE_POWER)
    override fun mute() = onButtonPressed(KeyEvent.KEYCODE_MUTE)
    override fun unlock() = flushPending()
    /**
     * The gesture value is passed on unchanged as a key code.
     */
    override fun swipe(gesture: Int) = onButtonPressed(gesture)
    override fun back() = onButtonPressed(KeyEvent.KEYCODE_BACK)
    override fun home() = onButtonPressed(KeyEvent.KEYCODE_HOME)
    override fun volumeUp() = onButtonPressed(KeyEvent.KEYCODE_VOLUME_UP)
    override fun volumeDown() = onButtonPressed(KeyEvent.KEYCODE_VOLUME_DOWN)
    override fun channelUp() = onButtonPressed(KeyEvent.KEYCODE_CHANNEL_UP)
    override fun channelDown() = onButtonPressed(KeyEvent.KEYCODE_CHANNEL_DOWN)
    override fun up() = onButtonPressed(KeyEvent.KEYCODE_DPAD_UP)
    override fun down() = onButtonPressed(KeyEvent.KEYCODE_DPAD_DOWN)
    override fun left() = onButtonPressed(KeyEvent.KEYCODE_DPAD_LEFT)
    override fun right() = onButtonPressed(KeyEvent.KEYCODE_DPAD_RIGHT)
    override fun ok() = onButtonPressed(KeyEvent.KEYCODE_DPAD_CENTER)
    override fun previous() = onButtonPressed(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    override fun rewind() = onButtonPressed(KeyEvent.KEYCODE_MEDIA_REWIND)
    override fun play() = onButtonPressed(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
    override fun forward() = onButtonPressed(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
    override fun next() = onButtonPressed(KeyEvent.KEYCODE_MEDIA_NEXT)

    /** Opens [app] on the TV: an app link over the Android TV remote, or the app's activity through the library. */
    override fun openApp(app: Any?) {
        // A non-App argument leaves tile null. The Android branch then does nothing, and the older
        // branch returns from its coroutine.
        val tile = app as? App
        when (mainViewModel.tvType.value) {
            TvType.ANDROID -> tile?.let { mainViewModel.atvConnection?.client?.launchPackage(it.url) }
            TvType.ANDROIDOLD -> {
                // This branch gets the service from serviceProvider, not the onGetServiceCallback
                // used for keys, and returns when it is null.
                val connectionService = remoteViewModel.serviceProvider?.invoke() ?: return
                mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                    // A missing activity is sent as an empty string.
                    connectionService.connectionManager.requestManager.sendOpenIntent(tile?.pkg ?: return@launch, tile.activity.orEmpty())
                }
            }
            else -> mainViewModel.launchApp(app)
        }
    }
}
