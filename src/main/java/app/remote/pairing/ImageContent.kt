/*
 * Composable content that reads the current query text on each run and passes it, together with
 * resId, to c_2.d, so a change in queryDelegate makes this content recompose.
 */
package app.remote.pairing

import core.UnitValue
import functions.ComposableFunction3
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState

class ImageContent(
    @JvmField val queryDelegate: MutableState<String>,
    @JvmField val resId: Int
) : ComposableFunction3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        val flags = (o2 as Number).toInt()
        // Skips when bit 0 is clear and bit 4 is set: flags 16 may skip, while flags 17 always
        // run.
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).shouldSkip()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val value = queryDelegate.value
            com.bumptech.glide.c_2.d(resId, 0, composer, value)
        }
        return UnitValue.instance
    }
}
