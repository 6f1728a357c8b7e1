/*
 * Routes a discovered device, passed in as Any, to the connection path for its kind, so an
 * instance can be used directly as an (Any) -> Unit callback. DeviceInfo goes to the remote view
 * model, AndroidTV connects in a coroutine with pairing UI actions, and ConnectableDevice is split
 * by modelName into Samsung, Fire TV or a fallback path. That fallback is tagged LG and either
 * reuses an existing connection or pairs by PIN. The shared Compose states and the nav controller
 * are passed on to the callbacks that handle the connection result.
 */
package app.navigation

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.devices.RemoteViewModel
import app.discovery2.AppListCallback
import app.discovery2.MainViewModel
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.google.android.tv.support.remote.discovery.DeviceInfo
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeviceDiscoveryHandler(
    private val remoteViewModel: RemoteViewModel,
    private val viewModel: MainViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val pinLength: MutableIntState,
    private val pinDialog: MutableState<Boolean>,
    private val adLoading: MutableState<Boolean>,
    private val navController: NavHostController,
) : (Any) -> Unit {
    override operator fun invoke(it: Any) {
        // This when has no else branch, so a value of any other type is ignored.
        when (it) {
            is DeviceInfo -> {
                remoteViewModel.connectToDevice(it)
                viewModel.setDeviceType(TvType.ANDROIDOLD, true)
            }

            is AndroidTV -> {
                // launch returns at once, so invoke finishes before the Android TV connection
                // completes; the device type is set first inside the coroutine.
                scope.launch {
                    viewModel.setDeviceType(TvType.ANDROID, false)
                    viewModel.connectAndroidTv(
                        it,
                        AndroidTvCallback(10),
                        PairingActions(
                            context,
                            pinLength,
                            pinDialog,
                            adLoading,
                            navController
                        )
                    )
                }
            }

            is ConnectableDevice -> {
                val deviceName = it.modelName
                // The match is exact and case-sensitive: a modelName of "Samsung", or a null one,
                // falls through to the final branch and is treated as LG.
                if (deviceName == "samsung") {
                    viewModel.setDeviceType(TvType.SAMSUNG, false)
                    // The Samsung path connects by IP address alone, through the view model's
                    // Samsung controller, not through connectDevice.
                    viewModel.getSamsungController().connectToSamsungTv(it.ipAddress, SamsungConnectCallback(2, scope, navController))
                } else if (deviceName == "fire") {
                    // Unlike the final branch, this path leaves the device's pairing type
                    // unchanged before connecting.
                    viewModel.setDeviceType(TvType.FIRETV, false)
                    viewModel.connectDevice(
                        connectableDevice = it,
                        callback = ConnectionResultHandler(
                            pinLength,
                            pinDialog,
                            scope,
                            navController,
                            0
                        ),
                    )
                } else {
                    // A device that is already connected skips pairing and goes straight to the
                    // smart remote, as the TV that keys and the app list go to.
                    if (it.isConnected) {
                        Log.i("MainViewModel", "SetupNavHost: already connected")
                        viewModel.connectedDevice = it
                        // Apps are cleared before the list request, so only what AppListCallback
                        // delivers for this device remains; a null launcher skips the request.
                        viewModel.apps = null
                        it.launcher?.getAppList(AppListCallback(viewModel))
                        HomeRouteContent.openSmartRemote(scope, navController)
                    } else {
                        it.pairingType = DeviceService.PairingType.PIN_CODE
                        viewModel.connectDevice(
                            it,
                            callback = ConnectionResultHandler(
                                pinLength,
                                pinDialog,
                                scope,
                                navController,
                                1
                            ),
                        )
                    }
                    Log.i("NavHostManager", "DeviceName: " + it.modelName + " : ")
                    // The LG type is set after either the reuse path or the PIN connection has
                    // been started, whatever the device's connection state.
                    viewModel.setDeviceType(TvType.LG, isGoogleTV = false)
                }
            }
        }
    }
}
