package app.tasks

import com.google.android.tv.support.remote.core.Device

/** Hands one of the Android TV remote library's device events ([kind] 4 to 7) to [action]. */
class AtvPairingListener(private val action: (Device) -> Unit, val kind: Int) : (Device) -> Unit {
    override fun invoke(device: Device) = action(device)
}
