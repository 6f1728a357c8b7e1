/*
 * Type 0 clamps x to space.e..space.f before calling space.n.b. Other types clamp the result of
 * space.k.b(x) instead, so type 0 with bounds 0..1 maps 1.5 to n.b(1.0).
 */
package graphics.color

import kotlin.jvm.internal.Lambda
import graphics.color.q

internal class TransferLambda(
    private val space: q,
    private val type: Int
) : Lambda<Double>(1), (Double) -> Double {

    override fun invoke(x: Double): Double {
        return when (type) {
            0 -> space.n.b(x.coerceIn(space.e.toDouble(), space.f.toDouble()))
            else -> space.k.b(x).coerceIn(space.e.toDouble(), space.f.toDouble())
        }
    }
}
