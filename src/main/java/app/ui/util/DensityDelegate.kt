/*
 * Forwards both density queries P and a to delegate.a(), and attach keeps a new k5.u_2 holding the
 * block in state.
 */
package app.ui.util

class DensityDelegate : d1.b_2 {
    var state: k5.u_2? = null
    var delegate: n0.a_2 = n0.g_2.c

    override fun P(): Float = delegate.a().P()

    override fun a(): Float = delegate.a().a()

    fun attach(block: Y5.c_2): k5.u_2 = k5.u_2(27, false).apply { d = block }.apply { state = this }
}
