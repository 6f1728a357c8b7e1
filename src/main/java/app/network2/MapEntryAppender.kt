/*
 * Appends each key and value as "key : value", followed by s_2.a, to one shared StringBuilder and
 * returns that builder, so repeated calls add up in order.
 */
package app.network2

import h6.s_2
import kotlin.jvm.internal.Lambda

internal class MapEntryAppender(
    private val type: Int,
    private val builder: StringBuilder
) : Lambda<StringBuilder>(2), (String, String) -> StringBuilder {

    override fun invoke(key: String, value: String): StringBuilder {
        return when(type) {
            0 -> builder.append("$key : $value").append(s_2.a)
            else -> builder.append("$key : $value").append(s_2.a)
        }
    }

}
