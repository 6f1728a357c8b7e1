package app.tasks

import com.google.android.tv.support.remote.core.Device

/** Hands one of the Android TV remote library's device events to [action]. */
class DeviceEventListener(private val action: (Device) -> Unit) : (Device) -> Unit {
    override fun invoke(device: Device) = action(device)
}
