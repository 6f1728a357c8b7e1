package app.remote.ui

class IndicatorOffsetLambda(
    val offsetState: W.R0_2,
    val mode: Int
) : (q0.M_2) -> Unit {
    override fun invoke(graphicsLayer: q0.M_2) {
        // Shifts the layer horizontally by the x part of the animated offset
        when (mode) {
            // x sits in the upper 32 bits, so a packed value of 100 shl 32 gives 100. Both modes
            // do the same.
            0 -> graphicsLayer.t(((offsetState.value as d1.h_2).a shr 32).toInt().toFloat())
            else -> graphicsLayer.t(((offsetState.value as d1.h_2).a shr 32).toInt().toFloat())
        }
    }
}
