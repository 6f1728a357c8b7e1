/*
 * Wraps a ShaderPaintbrush with an alpha as a BrushSource, and size always reports
 * ColorPalette.unspecified. Equality compares alpha with Float.compareTo, so NaN equals NaN and
 * 0.0f differs from -0.0f, which matches Float.hashCode.
 */
package brush

import graphics.ColorPalette
import graphics.Paintbrush
import graphics.ShaderPaintbrush

class BrushStyle(
    val value: ShaderPaintbrush,
    override val alpha: Float
) : BrushSource {

    override val brush: Paintbrush
        get() = value

    override val size: Long
        get() = ColorPalette.unspecified

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (value != other.value) return false
        return alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }

}
