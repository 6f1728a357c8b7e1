/*
 * Builds the page content for a tabbed gallery. It lays out a column, modified by the incoming it
 * value, that holds the pager tabs from GalleryScreens.showPagerTabs followed by a pager. The
 * pager's pages are drawn by PagerPageLambda using the colors, flags, items and onAction given
 * here.
 */
package app.remote.ui

class TabContentLambda(
    val pagerState: G.d_2,
    val tabColor: W.X_2,
    val contentColor: W.X_2,
    val showHeader: Boolean,
    val showFooter: Boolean,
    val items: List<Any>,
    val onAction: a2.D_2
) : (C.j0_2, W.m_2, Int) -> Unit {

    override fun invoke(it: C.j0_2, composer: W.m_2, changed: Int) {
        val composerImpl = composer as W.q
        var dirty = changed
        // Bit 4 marks it as changed per f(it), and bit 2 as unchanged. With changed = 16 and f(it)
        // false, dirty = 18 and 18 and 0x13 = 18, so the body is skipped when B() also returns
        // true.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.f(it)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composerImpl.B()) {
            composerImpl.P()
        } else {
            val modifier = j0.l_2.a
            val columnModifier = androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), it
            )
            val measurePolicy = C.u_2.a(C.j_2.c, j0.b_2.C, composer, 0)
            // Column layout node: create or reuse, then apply policy, locals, key hash and modifier
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = j0.a_2.c(composer, columnModifier)
            val nodeConstructor = I0.j_2.b
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.i0()
            }
            W.d_2.V(composer, I0.j_2.f, measurePolicy)
            W.d_2.V(composer, I0.j_2.e, localMap)
            val setCompositeKeyHash = I0.j_2.g
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                e7.d_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            W.d_2.V(composer, I0.j_2.d, materializedModifier)
            // The tabs are emitted before the pager, so they come first inside the column.
            GalleryScreens.showPagerTabs(pagerState, composer, 0)
            val pagerModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            // The page lambda is wrapped by e0.b_2.b under the fixed key -900201120. It receives
            // every constructor value except pagerState, which goes to the pager directly.
            com.bumptech.glide.d_2.c(
                pagerState, pagerModifier, null, null, 0.0f, null, null, false, null, null,
                e0.b_2.b(
                    -900201120,
                    PagerPageLambda(tabColor, contentColor, showHeader, showFooter, items, onAction),
                    composer
                ),
                composer, 48, 3072, 8188
            )
            // Closes the column node opened by Z().
            composerImpl.p(true)
        }
    }
}
