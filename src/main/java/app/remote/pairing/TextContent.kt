/*
 * Draws a given string in one of five layouts chosen by kind. Kind 0 and any unmatched kind call
 * n2_2.b with defaults only; ComposableContent relies on this through kind 4. Kind 1 places the
 * text at font size 18 inside a framed column between spacers and l1_2.c. Kinds 2 and 3 transform
 * the string and pass it to AbstractTvDecoder.LabeledRow with value-row or name-row content.
 * invoke always returns Unit.
 */
package app.remote.pairing

import T.l1_2
import T.n2_2

import W.h0_2

import java.util.Locale

import app.remote.ui.AbstractTvDecoder
import app.remote.ui.NameRowSingletons
import app.remote.ui.ValueRowSingletons

/**
 * Composable content that shows [text] in the layout chosen by [kind].
 */
class TextContent(@JvmField val text: String, @JvmField val kind: Int) : Y5.e_2 {

    /**
     * p0 must be a W.m_2 and p1 a Number; each branch calls P() and draws nothing only when the
     * low two bits of p1 are 2 and B() is true.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        when (this.kind) {
            0 -> {
                val composer = p0 as W.m_2
                if (((p1 as Number).toInt() and 3) == 2 && (composer as W.q).B()) {
                    (composer as W.q).P()
                } else {
                    // Passes the text with every other argument at its default.
                    n2_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            1 -> {
                val composer = p0 as W.m_2
                if (((p1 as Number).toInt() and 3) == 2 && (composer as W.q).B()) {
                    (composer as W.q).P()
                } else {
                    // Kind 1: width is a 0.8 fraction of base, then a_2.c is applied with 1.0f,
                    // and the frame and 6f double inset match ComposableContent kind 0.
                    val base = j0.l_2.a
                    val sized = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.e(base,
                        0.8f), 1.0f)
                    val frameColor = q0.u_2.f
                    val gap = 8f
                    val framed = androidx.compose.foundation.a_2.b(sized, frameColor, J.e_2.a(gap))
                    val inset = 6f
                    val padded = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.i(framed, inset),
                            frameColor,
                            q0.p_2.a
                        ),
                        inset
                    )
                    val horizontal = j0.b_2.D
                    // Uses C.j_2.h with flag 54, where ComposableContent kind 0 uses C.j_2.c with
                    // 48.
                    val columnPolicy = C.u_2.a(C.j_2.h, horizontal, composer, 54)
                    val impl = composer as W.q
                    val columnHash = impl.P
                    val columnLocals: h0_2 = impl.m()
                    val columnModifier = j0.a_2.c(composer, padded)
                    val constructor = I0.j_2.b
                    // Opens the column group, which the single p(true) at the end of this branch
                    // closes.
                    impl.Z()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.i0()
                    }
                    W.d_2.V(composer, I0.j_2.f, columnPolicy)
                    W.d_2.V(composer, I0.j_2.e, columnLocals)
                    val setHash = I0.j_2.g
                    if (impl.O || impl.K() != columnHash) {
                        e7.d_2.p(columnHash, impl, columnHash, setHash)
                    }
                    W.d_2.V(composer, I0.j_2.d, columnModifier)
                    C.b_2.a(composer, androidx.compose.foundation.layout.c_2.l(base, gap))
                    // The text gets font size 18 and alignment c1.i_2(3); flag 3072 goes with
                    // these two non-default arguments.
                    val fontSize = a.a_2.t(18)
                    val alignment = c1.i_2(3)
                    n2_2.b(text, null, 0L, fontSize, null, 0L, null, alignment, 0L, 0, false, 0, 0, null, composer, 3072, 0, 130550)
                    // Gap spacers sit above the text, between the text and l1_2.c, and after
                    // l1_2.c.
                    C.b_2.a(composer, androidx.compose.foundation.layout.c_2.l(base, gap))
                    l1_2.c(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    C.b_2.a(composer, androidx.compose.foundation.layout.c_2.l(base, gap))
                    impl.p(true)
                }
                return Unit
            }
            2 -> {
                val composer = p0 as W.m_2
                if (((p1 as Number).toInt() and 3) == 2 && (composer as W.q).B()) {
                    (composer as W.q).P()
                } else {
                    // Locale.ROOT keeps the uppercase result the same whatever the device locale;
                    // a Turkish locale, for example, would turn i into a dotted capital.
                    val upperCase = text.uppercase(Locale.ROOT)
                    // The uppercased text goes through h6.r_2.O with "?" and "" before becoming
                    // the row label, with ValueRowSingletons.content as the row body.
                    AbstractTvDecoder.LabeledRow(h6.r_2.O(upperCase, "?", ""), null, null, "", ValueRowSingletons.content, composer, 27648)
                }
                return Unit
            }
            3 -> {
                val composer = p0 as W.m_2
                if (((p1 as Number).toInt() and 3) == 2 && (composer as W.q).B()) {
                    (composer as W.q).P()
                } else {
                    // Kind 3 passes h6.k.t0(text, ".") as the label and uses
                    // NameRowSingletons.content, otherwise calling LabeledRow with the same
                    // arguments as kind 2.
                    AbstractTvDecoder.LabeledRow(h6.k.t0(text, "."), null, null, "", NameRowSingletons.content, composer, 27648)
                }
                return Unit
            }
            else -> {
                val composer = p0 as W.m_2
                if (((p1 as Number).toInt() and 3) == 2 && (composer as W.q).B()) {
                    (composer as W.q).P()
                } else {
                    // Makes the same call as kind 0, so kind 4 from ComposableContent renders as
                    // plain text.
                    n2_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                return Unit
            }
        }
    }
}
