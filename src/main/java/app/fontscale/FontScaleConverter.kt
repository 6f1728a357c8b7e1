/*
 * Converts between sp and dp through two matching lookup tables, handing both directions to
 * MultiRoleHandler.interpolate with the tables swapped, and compares and hashes by table contents.
 */
package app.fontscale

import app.callback.MultiRoleHandler

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : ScaleConverter {
    init {
        // Both tables need the same nonzero length: sizes 3 and 3 pass, while 3 and 4, or 0 and 0,
        // throw.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun toDp(value: Float): Float {
        return MultiRoleHandler.interpolate(value, toDpValues, fromSpValues)
    }

    override fun toSp(value: Float): Float {
        return MultiRoleHandler.interpolate(value, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                this.toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Built from the same contents as equals, so equal converters hash alike in sets and maps.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }
}
