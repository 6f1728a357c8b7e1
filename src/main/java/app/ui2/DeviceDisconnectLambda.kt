package app.ui2

import app.devices.DeviceStateListener
import com.google.android.tv.support.remote.core.Device

/**
 * A TV of the Android TV remote library disconnected: [listener] hears of it, then the
 * [connector]'s pending actions run.
 */
public class DeviceDisconnectLambda(val listener: DeviceStateListener, val connector: DeviceConnector) :
    (Device) -> Any? {
  public override fun invoke(device: Device): Any? {
    listener.invoke(device)
    val ops = connector.pendingActions
    // Iterating a snapshot lets finished actions be removed safely; actions added while
    // running stay queued for a later call.
    for (op in ops.toList()) {
        op.invoke()
        ops.remove(op)
    }
    return Unit
  }
}
