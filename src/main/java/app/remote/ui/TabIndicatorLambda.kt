/*
 * Draws the selected-tab indicator. It animates an integer offset derived from the pager state and
 * the current tab position, then applies that offset as a horizontal layer shift through a cached
 * IndicatorOffsetLambda. The bar is sized with indicatorHeight and drawn with
 * AppColors.indicatorColor and fully rounded corners. Both mode branches run the same steps and
 * differ only in their group key and in calling T1_2.a.a versus T1_2.a.b with an extra 2.
 */
package app.remote.ui

import T.Q1_2
import T.T1_2
import theme.AppColors

class TabIndicatorLambda(
    val tabState: G.d_2,
    val animationSpec: w.g0_2,
    val indicatorHeight: Float,
    val mode: Int,
) : (List<Q1_2>, W.m_2, Int) -> Unit {

    override fun invoke(tabPositions: List<Q1_2>, composer: W.m_2, changed: Int) {
        val modifier = j0.l_2.a
        // This assignment compiles only because G.d_2 is a subtype of G.H_2; the c and j() members
        // used below are reached through that type.
        val pagerState: G.H_2 = tabState
        when (mode) {
            0 -> {
                // The target x is (pagerState.c.d as W.a0_2).i() times the current tab's b,
                // truncated by toInt, with y fixed at 0. For example, 1.5 times 96.5 is 144.75,
                // which gives 144. pagerState.j() must be a valid index into tabPositions, or the
                // lookup throws.
                val animatedOffset = w.h_2.c(
                    J6.l_2.b(
                        ((pagerState.c.d as W.a0_2).i() * tabPositions[pagerState.j()].b).toInt(),
                        0
                    ),
                    animationSpec,
                    composer
                )
                val composerImpl = composer as W.q
                composerImpl.V(-543952236)
                val offsetChanged = composerImpl.f(animatedOffset)
                var layerBlock = composerImpl.K()
                // The layer block is rebuilt only when animatedOffset changes or the slot holds
                // W.l_2.a, so the same block is reused between recompositions.
                if (offsetChanged || layerBlock === W.l_2.a) {
                    layerBlock = IndicatorOffsetLambda(animatedOffset, 0)
                    composerImpl.f0(layerBlock)
                }
                composerImpl.p(false)
                val layerModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as (q0.M_2) -> Unit)
                val tabPosition = tabPositions[pagerState.j()]
                val indicatorModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.g(
                        j0.a_2.a(layerModifier, C.D0_2(tabPosition, 6)), 3.5f
                    ),
                    indicatorHeight, 0.0f, 2
                )
                // J.c_2(50) is applied to all four corners of the clip shape.
                val corner = J.c_2(50)
                T1_2.a.a(
                    com.bumptech.glide.d_2.o(indicatorModifier, J.d_2(corner, corner, corner, corner)),
                    0.0f,
                    AppColors.indicatorColor,
                    composerImpl,
                    384
                )
            }

            else -> {
                // This branch repeats mode 0 step for step, apart from the group key 2070166344
                // and the final draw call.
                val animatedOffset = w.h_2.c(
                    J6.l_2.b(
                        ((pagerState.c.d as W.a0_2).i() * tabPositions[pagerState.j()].b).toInt(),
                        0
                    ),
                    animationSpec,
                    composer
                )
                val composerImpl = composer as W.q
                composerImpl.V(2070166344)
                val offsetChanged = composerImpl.f(animatedOffset)
                var layerBlock = composerImpl.K()
                if (offsetChanged || layerBlock === W.l_2.a) {
                    layerBlock = IndicatorOffsetLambda(animatedOffset, 1)
                    composerImpl.f0(layerBlock)
                }
                composerImpl.p(false)
                val layerModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as (q0.M_2) -> Unit)
                val tabPosition = tabPositions[pagerState.j()]
                val indicatorModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.g(
                        j0.a_2.a(layerModifier, C.D0_2(tabPosition, 6)), 3.5f
                    ),
                    indicatorHeight, 0.0f, 2
                )
                val corner = J.c_2(50)
                T1_2.a.b(
                    com.bumptech.glide.d_2.o(indicatorModifier, J.d_2(corner, corner, corner, corner)),
                    0.0f,
                    AppColors.indicatorColor,
                    composerImpl,
                    384,
                    2
                )
            }
        }
    }
}
