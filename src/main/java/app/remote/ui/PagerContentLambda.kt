package app.remote.ui

class PagerContentLambda(private val itemsState: W.X_2<*>, private val flagState: W.X_2<*>, private val showHeader: Boolean, private val showFooter: Boolean, private val countries: List<*>, private val viewModel: a2.D_2) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * p2 is the page number, and p1 and p4 are never read. The state values are read on each call,
     * and the casts throw if they hold other types.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val p = (p2 as Number).toInt()
        val c = p3 as W.m_2
        when (p) {
            0 -> {
                val composer = c as W.q
                composer.V(31595319)
                val modifier = j0.l_2.a
                val items = itemsState.value as List<*>
                val flag = flagState.value as Boolean
                PagerPages.mediaPage(modifier, items, flag, showHeader, showFooter, composer, 6)
                composer.p(false)
            }
            1 -> {
                val composer = c as W.q
                composer.V(31936381)
                val flag = flagState.value as Boolean
                composer.V(-830247489)
                // onSelect is rebuilt only when h(viewModel) is true or K() returns W.l_2.a.
                val changed = composer.h(viewModel)
                var onSelect = composer.K()
                if (changed || onSelect === W.l_2.a) {
                    onSelect = L5.a_2(viewModel, 10)
                    composer.f0(onSelect)
                }
                @Suppress("UNCHECKED_CAST")
                val selectAction = onSelect as (Any?) -> Unit
                composer.p(false)
                PagerPages.listPage(countries, flag, selectAction, composer, 6)
                composer.p(false)
            }
            else -> {
                // Other pages have no content
                val composer = c as W.q
                // Negative page numbers also land here and get the same empty V/p pair.
                composer.V(32313806)
                composer.p(false)
            }
        }
        return Unit
    }
}
