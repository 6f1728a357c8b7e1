/*
 * Wraps one of two grid item setups as a function of a scope. The constructor that is called fixes
 * index, which picks the branch in invoke, and invoke casts the untyped fields back to the types
 * that constructor took. Both branches give the scope an item count, a per-position lookup and a
 * wrapped item-content object.
 */
package app.remote.ui

import android.content.Context

/**
 * The constructor is private, so index is only 0 or 1, and each value comes with its public
 * constructor's field types.
 */
class GridContentLambda private constructor(
        private val index: Int,
        private val gridCells: Any?,
        private val content: Any?,
        private val context: Any?,
        private val foucsRenter: Boolean
) : (Any?) -> Any? {

    constructor(gridCells: P3.z_2, content: List<*>, context: Context, foucsRenter: Boolean) :
            this(0, gridCells, content, context, foucsRenter)

    constructor(gridCells: n6.D_2, foucsRenter: Boolean, content: k5.p_2, context: a2.D_2) :
            this(1, gridCells, content, context, foucsRenter)

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as E.j_2
        when (index) {
            0 -> {
                val items = gridCells as P3.z_2
                val count = items.a
                val list = content as List<*>
                // Kind 1 maps a position to the uri of the Media at that position.
                val uriLookup = MediaUriLookup(list, 1)
                val itemContext = context as Context
                val focus = foucsRenter
                val itemContent = GridItemContent(items, itemContext, focus)
                E.j_2.o(scope, count, uriLookup, e0.a_2(2092802731, itemContent, true), 12)
                return Unit
            }
            else -> {
                // This throws unless gridCells is also an n6.V_2 whose value is a List.
                val value = ((gridCells as n6.D_2) as n6.V_2).value as List<*>
                val size = value.size
                val itemLookup = ItemLookupLambda(value, 0)
                val onItem = content as k5.p_2
                val target = context as a2.D_2
                val focus = foucsRenter
                val itemContent = StateGridItemContent(value, focus, onItem, target)
                scope.n(size, null, itemLookup, e0.a_2(699646206, itemContent, true))
                return Unit
            }
        }
    }
}
