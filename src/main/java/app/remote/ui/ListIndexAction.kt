package app.remote.ui

/**
 * Looks up the item at the given index and yields no content type; every
 * [kind] behaves the same way.
 */
class ListIndexAction(private val items: List<*>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        // position must lie within items, since get throws otherwise even though its result is
        // discarded.
        val position: Int = (index as Number).toInt()
        items.get(position)
        return null
    }
}
