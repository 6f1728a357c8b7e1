/*
 * Builds one of six Compose screens, chosen by kind, from four untyped stored values. invoke takes
 * a composer and an integer of flags and always returns Unit. Each branch casts the stored values
 * to the types its kind needs, so a value of the wrong type makes invoke throw ClassCastException.
 * Kind 0 builds a framed column with a text field and a row of two buttons; kinds 1 and 3 wrap
 * InnerContent; kinds 2 and 4 build dialogs from list or text content; any other kind builds a
 * dialog around DialogSingletons.content. Three constructors fix kind to 1, 3 or 5, and a general
 * constructor takes kind as an argument.
 */
package app.remote.pairing

import C.k0_2
import C.o0_2
import C.q0_2
import C.s0_2

import T.P0_2
import T.Z0_2
import T.c0_2
import T.o2_2
import T.p2_2

import W.S0_2
import W.X_2
import W.h0_2

import android.content.Context

import java.util.ArrayList

import app.remote.actions.StateCallback
import app.remote.common.DialogSingletons
import app.remote.theme.Palette
import app.remote.ui.ActivityButtons
import app.remote.ui.NavigationContent

/**
 * Composable content chosen by [kind]; what the four stored values hold depends on the kind.
 */
class ComposableContent : Y5.e_2 {
    /**
     * Selects the branch in invoke: 0 to 4 have their own branches, and every other value,
     * including the 5 set by one constructor, takes the else branch.
     */
    @JvmField val kind: Int
    /**
     * Holds an X_2 for kinds 0, 1, 3 and the else branch, and an a2.D_2 for kinds 2 and 4.
     */
    @JvmField val state: Any?
    @JvmField val source: Any?
    @JvmField val handler: Any?
    @JvmField val extra: Any?

    constructor(state: X_2, source: a2.D_2, handler: p6.e_2, extra: T.P) {
        kind = 3
        this.state = state
        this.source = source
        this.handler = handler
        this.extra = extra
    }

    /**
     * p0 must be a W.m_2 and p1 a Number. Each branch first tests whether the low two bits of p1
     * equal 2; if so and the composer's B() is true, it calls P() and returns before building
     * anything.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p0 as W.m_2
                if (((p1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.q
                    if (skipping.B()) {
                        skipping.P()
                        return Unit
                    }
                }
                // Kind 0: the outer modifier takes a 0.9 fraction on base, is framed in
                // frameColor, then gets the 6f inset on both sides of a second q0.p_2.a layer.
                val base = j0.l_2.a
                val widthModifier = androidx.compose.foundation.layout.c_2.e(base, 0.9f)
                val frameColor = q0.u_2.f
                val gap = 8f
                val framed = androidx.compose.foundation.a_2.b(widthModifier, frameColor, J.e_2.a(gap))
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
                // The column's layout policy is built before the group is opened, because it is
                // applied right after the node exists.
                val columnPolicy = C.u_2.a(C.j_2.c, horizontal, composer, 48)
                val impl = composer as W.q
                val columnHash = impl.P
                val columnLocals: h0_2 = impl.m()
                val columnModifier = j0.a_2.c(composer, padded)
                val constructor = I0.j_2.b
                // Opens the column group: constructor is called only when O is true, otherwise
                // i0() is called instead; policy, locals and modifier are then set in that order.
                impl.Z()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                val setPolicy = I0.j_2.f
                W.d_2.V(composer, setPolicy, columnPolicy)
                val setLocals = I0.j_2.e
                W.d_2.V(composer, setLocals, columnLocals)
                val setHash = I0.j_2.g
                // The hash is written only for a new node or when the stored value K() no longer
                // matches columnHash, so unchanged columns skip the write.
                if (impl.O || impl.K() != columnHash) {
                    e7.d_2.p(columnHash, impl, columnHash, setHash)
                }
                val setModifier = I0.j_2.d
                W.d_2.V(composer, setModifier, columnModifier)
                C.b_2.a(composer, androidx.compose.foundation.layout.c_2.l(base, gap))
                val fieldModifier = androidx.compose.ui.focus.a_2.a(
                    androidx.compose.foundation.layout.c_2.e(base, 1.0f),
                    source as o0.n_2
                )
                val textState = state as X_2
                val value = textState.getValue() as String
                // The setter is stored in the slot once, when K() returns the W.l_2.a sentinel,
                // and is reused on every later call because nothing here keys it on another value.
                impl.V(973340583)
                var rememberedSetter = impl.K()
                val empty = W.l_2.a
                if (rememberedSetter === empty) {
                    rememberedSetter = StateSetter(textState, 0)
                    impl.f0(rememberedSetter)
                }
                val onValueChange = rememberedSetter as Y5.c_2
                impl.p(false)
                // The field shows the current string from textState, sends edits through the
                // remembered StateSetter, and takes focus from the requester held in source.
                Z0_2.a(value, onValueChange, fieldModifier, false, null, e0.b_2.b(290480703, LabelContent(5), composer), null, null, null, null,
                    null, false, 1, 0, null, null, composer, 12582960, 100663296, 8126328)
                C.b_2.a(composer, androidx.compose.foundation.layout.c_2.l(base, gap))
                val rowBase = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                // The button row spans full width under its own policy and repeats the same open,
                // set and hash sequence as the column.
                val rowPolicy: q0_2 = o0_2.b(C.j_2.f, j0.b_2.x, composer, 6)
                val rowHash = impl.P
                val rowLocals: h0_2 = impl.m()
                val rowModifier = j0.a_2.c(composer, rowBase)
                impl.Z()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                W.d_2.V(composer, setPolicy, rowPolicy)
                W.d_2.V(composer, setLocals, rowLocals)
                if (impl.O || impl.K() != rowHash) {
                    e7.d_2.p(rowHash, impl, rowHash, setHash)
                }
                W.d_2.V(composer, setModifier, rowModifier)
                val rowScope = s0_2.a
                // Both buttons get the same rowScope.b(1.0f) modifier, with a gap spacer between
                // them.
                val submitModifier = rowScope.b(1.0f)
                val corner = 2f
                val submitShape = J.e_2.a(corner)
                val defaultPadding: k0_2 = T.m_2.a
                val accent = Palette.accent
                val submitColors = T.m_2.a(accent, 0L, composer, 14)
                impl.V(376164272)
                val onSubmit = handler as Y5.c_2
                // The submit callback is rebuilt when f reports that onSubmit changed or the slot
                // is still empty, so a new handler is never hidden behind a stale cached one.
                val submitChanged = impl.f(onSubmit)
                var rememberedSubmit = impl.K()
                if (submitChanged || rememberedSubmit === empty) {
                    // The callback holds the text state together with the submit handler, so
                    // submitting can read the text typed into the field.
                    rememberedSubmit = StateCallback(1, textState, onSubmit)
                    impl.f0(rememberedSubmit)
                }
                val submit = rememberedSubmit as Y5.a_2
                impl.p(false)
                // Submit is drawn by c0_2.a with the accent colors and ButtonContents.primary.
                c0_2.a(submit, submitModifier, false, submitShape, submitColors, null, null, null, ButtonContents.primary, composer, 805306368, 484)
                C.b_2.a(composer, androidx.compose.foundation.layout.c_2.l(base, gap))
                val cancelModifier = rowScope.b(1.0f)
                val cancelShape = J.e_2.a(corner)
                // Cancel gets a 1-wide accent border and colors built from q0.u_2.b, so it looks
                // different from submit.
                val border = n2.a_2.a(accent, 1)
                val cancelColors = T.m_2.d(q0.u_2.b, composer)
                impl.V(376179498)
                val onCancel = extra as Y5.a_2
                val cancelChanged = impl.f(onCancel)
                var rememberedCancel = impl.K()
                if (cancelChanged || rememberedCancel === empty) {
                    // Cached the same way as submit, keyed on onCancel.
                    rememberedCancel = ActionInvoker(onCancel, 3)
                    impl.f0(rememberedCancel)
                }
                val cancel = rememberedCancel as Y5.a_2
                impl.p(false)
                c0_2.g(cancel, cancelModifier, false, cancelShape, cancelColors, border, null, ButtonContents.secondary, composer, 806879232, 420)
                // The two p(true) calls pair with the two Z() calls above, closing the row and
                // then the column; changing the nesting means keeping these balanced.
                impl.p(true)
                impl.p(true)
            }
            1 -> {
                val composer = p0 as W.m_2
                if (((p1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.q
                    if (skipping.B()) {
                        skipping.P()
                        return Unit
                    }
                }
                // Kind 1: colors come from field n of the value that k() reads from T.w_2.a.
                val colorSchemeLocal: S0_2 = T.w_2.a
                val colors = c0_2.i(((composer as W.q).k(colorSchemeLocal) as T.u_2).n, composer)
                val focusRequester = source as o0.n_2
                val onChange = extra as Y5.c_2
                val textState = state as X_2
                val onSubmit = handler as Y5.c_2
                // InnerContent takes its arguments in a different order from the fields they come
                // from: handler, source, extra, state.
                c0_2.b(null, null, colors, null, e0.b_2.b(2052516516, InnerContent(onSubmit, focusRequester, onChange, textState), composer), composer, 196608)
            }
            2 -> {
                val composer = p0 as W.m_2
                if ((3 and (p1 as Number).toInt()) == 2) {
                    val skipping = composer as W.q
                    if (skipping.B()) {
                        skipping.P()
                        return Unit
                    }
                }
                val dialogWidth = p2_2.a
                // Kind 2: a dialog with Palette.background colors, list content built from the
                // ArrayList in source, navigation from state, and ActivityButtons variant 0 built
                // from handler and extra.
                val dialogColors: o2_2 = p2_2.a(Palette.background, composer)
                val items = source as ArrayList<*>
                val listContent = e0.b_2.b(1180928355, ListContent(items, 1), composer)
                val navigation = state as a2.D_2
                val navigationContent = e0.b_2.b(-525201247, NavigationContent(navigation, 2), composer)
                val context = handler as Context
                val activity = extra as e.k
                T.h_2.a(listContent, null, navigationContent, e0.b_2.b(1142118808, ActivityButtons(context, activity, 0), composer), 0.0f, null, dialogColors, composer,
                    3462, 178)
            }
            3 -> {
                val composer = p0 as W.m_2
                if (((p1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.q
                    if (skipping.B()) {
                        skipping.P()
                        return Unit
                    }
                }
                val textState = state as X_2
                val scope = handler as p6.e_2
                val stateHolder = extra as T.P
                val navigation = source as a2.D_2
                P0_2.b(0.0f, 1572864, 0L, 0L, null, composer, e0.b_2.b(2123059325, InnerContent(textState, navigation, scope, stateHolder), composer), null,
                    null)
            }
            4 -> {
                val composer = p0 as W.m_2
                if ((3 and (p1 as Number).toInt()) == 2) {
                    val skipping = composer as W.q
                    if (skipping.B()) {
                        skipping.P()
                        return Unit
                    }
                }
                // Kind 4 has the same dialog structure as kind 2, but uses TextContent kind 4,
                // which falls to that class's plain-text branch, NavigationContent variant 7 and
                // ActivityButtons variant 1.
                val dialogWidth = p2_2.a
                val dialogColors: o2_2 = p2_2.a(Palette.background, composer)
                val text = source as String
                val textContent = e0.b_2.b(1953310610, TextContent(text, 4), composer)
                val navigation = state as a2.D_2
                val navigationContent = e0.b_2.b(-488147180, NavigationContent(navigation, 7), composer)
                val context = handler as Context
                val activity = extra as e.k
                T.h_2.a(textContent, null, navigationContent, e0.b_2.b(-158322563, ActivityButtons(context, activity, 1), composer), 0.0f, null, dialogColors, composer,
                    3462, 178)
            }
            else -> {
                val composer = p0 as W.m_2
                if (((p1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.q
                    if (skipping.B()) {
                        skipping.P()
                        return Unit
                    }
                }
                val dialogWidth = p2_2.a
                // Other kinds: dialog colors come from a fixed color value rather than Palette,
                // and the body is the shared DialogSingletons.content.
                val dialogColors: o2_2 = p2_2.b(q0.p_2.c(859436), composer)
                val dialogContent = DialogSingletons.content
                val textState = state as X_2
                val otherState = extra as X_2
                val context = source as Context
                val navigation = handler as a2.D_2
                // Unlike kinds 2 and 4, this calls T.h_2.c, with InnerContent built from the
                // context, the navigation and both text states.
                T.h_2.c(dialogContent, null, null, e0.b_2.b(-72374620, InnerContent(context, navigation, textState, otherState), composer), 0.0f, null, dialogColors, composer,
                    3078, 182)
            }
        }
        // Reached by every branch that does not skip, so invoke returns Unit on all paths.
        return Unit
    }

    /**
     * Fixes kind to 1, with two Y5.c_2 callbacks, a focus requester and a text state.
     */
    constructor(handler: Y5.c_2, source: o0.n_2, extra: Y5.c_2, state: X_2) {
        kind = 1
        this.handler = handler
        this.source = source
        this.extra = extra
        this.state = state
    }

    /**
     * Fixes kind to 5, which no branch matches, so these values are used by the else branch.
     */
    constructor(source: Context, handler: a2.D_2, state: X_2, extra: X_2) {
        kind = 5
        this.source = source
        this.handler = handler
        this.state = state
        this.extra = extra
    }

    /**
     * Kinds 0, 2 and 4 can only be built here, and nothing checks that the values match the types
     * their branch will cast to.
     */
    constructor(source: Any?, state: Any?, handler: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.state = state
        this.handler = handler
        this.extra = extra
    }
}
