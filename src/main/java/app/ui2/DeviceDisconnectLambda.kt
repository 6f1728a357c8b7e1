package app.ui2

import app.devices.DeviceStateListener
import com.google.android.tv.support.remote.core.Device

/**
 * One function class serves many call sites: kind selects the branch and fixes what arg1 and arg2
 * must hold, and a mismatch throws ClassCastException.
 */
public class ComposeLambda(val kind: Int, val arg1: Any?, val arg2: Any?) :
    (Any?) -> Any? {
  public override fun invoke(p1: Any?): Any? {
    val unitValue = Unit
    val a1 = arg1
    val a2 = arg2
    when (kind) {
        0 -> {
            val device = p1 as Device
            (a1 as DeviceStateListener).invoke(device)
            val list = a2 as DeviceConnector
            val ops = list.pendingActions
            // Iterating a snapshot lets finished actions be removed safely; actions added while
            // running stay queued for a later call.
            for (op in ops.toList()) {
                op.invoke()
                ops.remove(op)
            }
            return unitValue
        }
        else -> return unitValue
    }
  }
}
