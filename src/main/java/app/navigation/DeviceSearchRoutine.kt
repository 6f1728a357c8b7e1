/*
 * Looks for a device and, when one is found, stores it and marks the type as an older Android TV.
 * After a fixed wait, it picks the next route from the finder's connection state.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import app.devices.DeviceFinder
import app.devices.DeviceStatus
import app.holder.RemoteViewModel
import com.google.android.tv.support.remote.discovery.DeviceInfo
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DeviceSearchRoutine(
    val finder: DeviceFinder,
    val navigate: a2.D_2,
    val connector: RemoteViewModel,
    val isSearching: MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val device: DeviceInfo? = finder.findDevice()
        if (device != null) {
            finder.setDevice(device)
            connector.setDeviceType(TvType.ANDROIDOLD, false)
        }
        // The 3-second wait also runs when no device was found, giving the connection time to
        // reach CONNECTED before the check.
        delay(3000L)

        if (finder.connectionState.value == DeviceStatus.CONNECTED) {
            isSearching.value = false
            a2.D_2.m(navigate, "smart_remote")
        } else {
            a2.D_2.m(navigate, "searching")
        }
    }
}
