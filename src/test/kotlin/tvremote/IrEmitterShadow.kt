package tvremote

import android.content.Context
import android.hardware.ConsumerIrManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test helper: Robolectric has no IR service, so this shadow gives ConsumerIrManager an emitter
 * (or none) and records what is transmitted.
 */
@Implements(ConsumerIrManager::class)
class IrEmitterShadow {
    companion object {
        var emitter = true
        var refuse = false
        val sent = ArrayList<Pair<Int, List<Int>>>()

        fun reset() {
            emitter = true
            refuse = false
            sent.clear()
        }
    }

    @Implementation
    fun __constructor__(context: Context) {}

    @Implementation
    fun hasIrEmitter() = emitter

    @Implementation
    fun transmit(carrierFrequency: Int, pattern: IntArray) {
        if (refuse) throw UnsupportedOperationException("IR refused")
        sent.add(carrierFrequency to pattern.toList())
    }
}
