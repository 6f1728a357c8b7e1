/*
 * Composable item body that draws a full-size box filled with q0.u_2.e on shape q0.p_2.a; when
 * changed masked with 0x81 equals 128 and B() returns true, it calls P() and draws nothing.
 */
package app.remote.ui

object ItemBackgroundLambda : (E.m_2, Int, W.m_2, Int) -> Unit {
    override fun invoke(scope: E.m_2, index: Int, composer: W.m_2, changed: Int) {
        if ((changed and 0x81) == 128 && (composer as W.q).B()) {
            composer.P()
        } else {
            J6.l_2.c(
                androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.c_2.d(j0.l_2.a, 1.0f), 1.0f
                        ),
                        q0.u_2.e,
                        q0.p_2.a
                    ),
                    1f
                ),
                composer,
                6
            )
        }
    }
}
