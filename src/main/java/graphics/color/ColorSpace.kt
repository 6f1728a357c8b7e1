/*
 * Base class of color spaces that holds a name, a model and an id. At construction it rejects an
 * empty name, or an id outside -1..63, with IllegalArgumentException. Subclasses supply the
 * abstract conversion methods. equals and hashCode use the same three fields, so they agree.
 * equals also requires the same concrete class, so instances of different subclasses never compare
 * equal.
 */
package graphics.color

import graphics.color.b_2

abstract class ColorSpace internal constructor(
    val name: String,
    internal val model: b_2,
    val id: Int
) {

    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and " +
                    "must contain at least 1 character"
        }
        // Both ends are allowed: -1 and 63 pass, while 64 throws.
        require(id in -1..63) {
            "The id must be between -1 and 63"
        }
    }

    abstract fun a(component: Int): Float

    abstract fun b(component: Int): Float

    abstract fun d(r: Float, g: Float, b: Float): Long

    abstract fun e(r: Float, g: Float, b: Float): Float

    open fun c(): Boolean = false

    abstract fun f(
        v0: Float, v1: Float, v2: Float, v3: Float,
        destination : ColorSpace): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace

        if (id != other.id) return false
        if (name != other.name) return false
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()

        result = 31 * result + model.hashCode()
        result = 31 * result + id

        return result
    }

    final override fun toString(): String = "$name (id=$id, model=$model)"

}
