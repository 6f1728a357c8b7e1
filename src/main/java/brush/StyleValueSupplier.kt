/*
 * Yields the source's alpha when kind is 0, otherwise the source itself.
 */
package brush

import kotlin.jvm.internal.Lambda

class StyleValueSupplier(
    val style: BrushSource,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> style.alpha
            else -> style
        }
    }

}
