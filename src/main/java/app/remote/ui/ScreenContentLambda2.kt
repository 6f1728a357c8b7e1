/*
 * Provides fourteen shared three-argument content functions, each picked by index, that draw
 * through calls on c, the second argument. Most cases read a String from p1 and an Int of flags
 * from p3. When neither bit 2 nor bit 4 is set, they add one of them from c.f(s), then either call
 * c.P() or pass s and the masked flags to n2_2.b. Indexes 5, 11 and 13 ignore p1 and use fixed
 * text. Index 8 ignores p1 and p3 and emits a node through a bracketed sequence of calls on c.
 */
package app.remote.ui

import T.n2_2
import T.q2_2
import T.r2_2
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/**
 * The constructor is public, so any index other than 0 to 12 lands in the else branch, the same
 * one FourteenthScreen uses.
 */
class ScreenContentLambda2(private val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * index is the only field and it is a val, so each instance can be shared across calls.
     */
    companion object {
        @JvmField val FirstScreen = ScreenContentLambda2(0)
        @JvmField val SecondScreen = ScreenContentLambda2(1)
        @JvmField val ThirdScreen = ScreenContentLambda2(2)
        @JvmField val FourthScreen = ScreenContentLambda2(3)
        @JvmField val FifthScreen = ScreenContentLambda2(4)
        @JvmField val SixthScreen = ScreenContentLambda2(5)
        @JvmField val SeventhScreen = ScreenContentLambda2(6)
        @JvmField val EighthScreen = ScreenContentLambda2(7)
        @JvmField val NinthScreen = ScreenContentLambda2(8)
        @JvmField val TenthScreen = ScreenContentLambda2(9)
        @JvmField val EleventhScreen = ScreenContentLambda2(10)
        @JvmField val TwelfthScreen = ScreenContentLambda2(11)
        @JvmField val ThirteenthScreen = ScreenContentLambda2(12)
        @JvmField val FourteenthScreen = ScreenContentLambda2(13)
    }

    /**
     * p2 is cast to W.m_2 and p3 to Number, so a value of another type throws. Every branch
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                // Worked example: with flags 16, flags and 6 is 0, so flags becomes 20 when c.f(s)
                // is true and 18 when it is false.
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                // Skip when nothing changed since the last composition
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    // Continuing the example, 18 and 0x13 is 18, so c.P() runs when c.B() is true.
                    // 20 and 0x13 is 16, so this call gets flags and 0xe, which is 4.
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, flags and 0xe, 0, 131070)
                }
                return Unit
            }
            // This case matches case 0 except that it passes 1 in the place where case 0 passes 0,
            // and it passes 3072 and 122878 as the last two Ints.
            1 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    // Single line of text
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, null, c, flags and 0xe, 3072, 122878)
                }
                return Unit
            }
            2 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    // This case matches case 1 but also passes the h field of the q2_2 that c.k
                    // returns for r2_2.a, with 57342 as the last Int.
                    val typography = r2_2.a
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, ((c as W.q).k(typography) as q2_2).h,
                            c, flags and 0xe, 3072, 57342)
                }
                return Unit
            }
            // Cases 3, 4, 6, 7, 9, 10 and 12 repeat case 0's body exactly.
            3 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, flags and 0xe, 0, 131070)
                }
                return Unit
            }
            4 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, flags and 0xe, 0, 131070)
                }
                return Unit
            }
            // p1 is never read here, so no c.f call adds bits to flags.
            5 -> {
                val c = p2 as W.m_2
                val flags = (p3 as Number).toInt()
                // This case tests flags and 0x11 against 16. With flags 16, c.P() runs when c.B()
                // is true. With flags 17, the result is 17, so the text is always drawn.
                if ((flags and 0x11) == 16 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    // This case passes a fixed 6 where the string cases pass masked flags.
                    n2_2.b("Done", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 131070)
                }
                return Unit
            }
            6 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, flags and 0xe, 0, 131070)
                }
                return Unit
            }
            7 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, flags and 0xe, 0, 131070)
                }
                return Unit
            }
            // Neither p1 nor p3 is read, so this case has no skip check and emits its content on
            // every call.
            8 -> {
                val c = p2 as W.m_2
                val modifier = j0.l_2.a
                val columnModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val alignment = j0.b_2.D
                val measurePolicy = C.u_2.a(C.j_2.e, alignment, c, 54)
                val composer = c as W.q
                // The P value read here is compared with c.K() below. e7.d_2.p runs when the two
                // differ or when O is true.
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materialized = j0.a_2.c(c, columnModifier)
                val factory = I0.j_2.b
                // Z() and p(true) bracket this case. The V calls, the hash update and the three
                // child calls must all run between them, in this order.
                composer.Z()
                // O picks l(factory) over i0() and also forces the hash update below.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                W.d_2.V(c, I0.j_2.f, measurePolicy)
                W.d_2.V(c, I0.j_2.e, localMap)
                val setHash = I0.j_2.g
                if (composer.O || composer.K() != compositeKeyHash) {
                    e7.d_2.p(compositeKeyHash, composer, compositeKeyHash, setHash)
                }
                W.d_2.V(c, I0.j_2.d, materialized)
                // Passes the drawable from a6.a_2.G with an empty string as the second argument.
                n2.i_2.b(a6.a_2.G(R.drawable.ic_roku_not_found, c, 0), "", null, null, null, 0.0f, c, 48, 124)
                C.b_2.a(c, androidx.compose.foundation.layout.c_2.l(modifier, 20f))
                val text = com.bumptech.glide.d_2.U(c, R.string.no_saved_remote)
                val typography = r2_2.a
                val style = ((c as W.q).k(typography) as q2_2).d
                // The text comes from the no_saved_remote string. This call passes c1.i_2(3), the
                // d style of the typography lookup, and 0 for the flag bits, since no p1 or p3
                // value reaches it.
                n2_2.b(text, null, 0L, 0L, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, style, c, 0, 0, 65022)
                composer.p(true)
                return Unit
            }
            9 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, flags and 0xe, 0, 131070)
                }
                return Unit
            }
            10 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, flags and 0xe, 0, 131070)
                }
                return Unit
            }
            // This case works like case 5, but its text comes from the connect_manual string,
            // q0.u_2.b fills the third argument, and 384 replaces the fixed 6.
            11 -> {
                val c = p2 as W.m_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    n2_2.b(com.bumptech.glide.d_2.U(c, R.string.connect_manual), null, q0.u_2.b, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, c, 384, 0, 131066)
                }
                return Unit
            }
            12 -> {
                val s = p1 as String
                val c = p2 as W.m_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((c as W.q).f(s)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    n2_2.b(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, flags and 0xe, 0, 131070)
                }
                return Unit
            }
            else -> {
                // This branch has the same shape as case 11, with the fixed text "Continue" and
                // 390 as the flag value.
                val c = p2 as W.m_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (c as W.q).B()) {
                    (c as W.q).P()
                } else {
                    n2_2.b("Continue", null, q0.u_2.b, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 390,
                            0, 131066)
                }
                return Unit
            }
        }
    }
}
