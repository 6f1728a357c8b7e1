/*
 * Supplies several composable bodies behind one three-argument function object. The integer id
 * chosen at construction selects which layout invoke builds, and first and second carry the text,
 * list, context or callbacks that layout needs. Each call receives a scope or padding value, the
 * composer and an integer of change flags. Every branch first checks those flags to decide whether
 * it may return at once, then emits nested nodes with the same open, set and close sequence on
 * composerImpl. Click callbacks are cached in composer slots and rebuilt only when their captured
 * action reports a change or the slot still holds emptySlot. The casts on first and second fix
 * which types each id accepts.
 */
package app.remote.pairing

import C.U_2
import C.j0_2
import C.k0_2
import C.o0_2
import C.q0_2
import C.r0_2
import C.s0_2
import I0.Z_2
import T.c0_2
import T.n2_2
import T.q2_2
import T.r2_2
import T.x1_2
import T.y1_2
import T.z1_2
import W.S0_2
import W.X_2
import W.h0_2
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import app.remote.ui.p0_2

/**
 * Shared composable content lambdas; [id] picks the variant, [first] and [second] are its captured values.
 */
class PaywallLambda(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the function first but stores it in second, and stores the value in first. For
     * example, PaywallLambda(f, "x", 1) yields id 1, first "x" and second f, which matches what
     * branch 1 casts.
     */
    constructor(function: K5.e_2, value: Any?, id: Int) : this(id, value, function)

    /**
     * p1 is the scope or padding value, p2 the composer and p3 the changed flags boxed as a
     * Number. Each branch casts these itself, so an argument of the wrong type throws
     * ClassCastException at the cast. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Shared by all branches as the starting point of each modifier chain.
        val baseModifier = j0.l_2.a
        // Sentinel compared by identity with the value read back through K(). When they are the
        // same object, the slot holds no cached callback yet, so a new one is built and stored
        // with f0.
        val emptySlot: W.Q = W.l_2.a
        // id picks the layout. Values 0 through 5 each have a branch; the premium screen (6 and
        // else) is PremiumContent in app/navigation/PremiumScreen.kt.
        return when (id) {
            // Two-button prompt. first must be the title String and second an (Any?) -> Unit
            // action. Both buttons call that same action through b_2, told apart only by the
            // second argument, 1 or 2.
            0 -> {
                val sheetScope = p1 as C.x_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                // Early-return test. The mask 0x11 keeps bits 0 and 4, and only the value 16 (bit
                // 4 set, bit 0 clear) lets B() decide. For example, changed = 16 gives 16, so when
                // B() is true P() runs and nothing is emitted. changed = 17 gives 17, and the body
                // always runs.
                if ((changed and 0x11) == 16) {
                    val skippingComposer = composer as W.q
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return Unit
                    }
                }
                // Column around the whole prompt. C.Q(3, 4) is applied on top of the same c_2.e(…,
                // 1.0f) call that branch 1 names fullWidth.
                val columnModifier = j0.a_2.a(androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), C.Q(3, 4))
                val centerAlignment = j0.b_2.D
                val columnMeasurePolicy = C.u_2.a(C.j_2.c, centerAlignment, composer, 48)
                val composerImpl = composer as W.q
                // Read before Z() opens the node. The same value is compared with K() further down
                // to decide whether setCompositeKeyHash has to run.
                val compositeKeyHash = composerImpl.P
                val localMap: h0_2 = composerImpl.m()
                val materialized = j0.a_2.c(composer, columnModifier)
                val nodeConstructor = I0.j_2.b
                // Opening sequence repeated for every node in this file. Z() comes first, then
                // l(nodeConstructor) when O is true or i0() otherwise. Measure policy, local map,
                // key hash and modifier are then applied in that order, and each opening is
                // balanced later by one p(true).
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = I0.j_2.f
                W.d_2.V(composer, setMeasurePolicy, columnMeasurePolicy)
                val setLocalMap = I0.j_2.e
                W.d_2.V(composer, setLocalMap, localMap)
                val setCompositeKeyHash = I0.j_2.g
                // The hash setter runs only when O is true or the value from K() differs from
                // compositeKeyHash. An existing node at an unchanged position skips it.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    e7.d_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = I0.j_2.d
                W.d_2.V(composer, setModifier, materialized)
                val fontSize = a.a_2.t(25)
                val fontWeight = W0.u_2.y
                val titleModifier = androidx.compose.foundation.layout.a_2.k(baseModifier, 8f, 0.0f, 2)
                val titleColor = q0.u_2.b
                val textAlign = c1.i_2(3)
                // Title text. first is cast to String here, so id 0 with any other first throws.
                // Alignment comes from c1.i_2(3) and the size from a.a_2.t(25).
                n2_2.b(first as String, titleModifier, titleColor, fontSize, fontWeight, 0L, null, textAlign, 0L, 0, false, 0, 0, null, composer, 200112, 0, 130512)
                C.b_2.a(composer, androidx.compose.foundation.layout.c_2.g(baseModifier, 10f))
                val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                // Row for the two buttons, opened with the same steps as the column. It uses its
                // own key hash, local map and materialized modifier, read from composerImpl at
                // this point.
                val rowModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), 20f, 5f
                )
                val rowMeasurePolicy: q0_2 = o0_2.b(C.j_2.h, j0.b_2.x, composer, 6)
                val rowKeyHash = composerImpl.P
                val rowLocalMap: h0_2 = composerImpl.m()
                val rowMaterialized = j0.a_2.c(composer, rowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composer, setMeasurePolicy, rowMeasurePolicy)
                W.d_2.V(composer, setLocalMap, rowLocalMap)
                if (composerImpl.O || composerImpl.K() != rowKeyHash) {
                    e7.d_2.p(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
                }
                W.d_2.V(composer, setModifier, rowMaterialized)
                // Both buttons share buttonShape, but only the first also gets the width-1 border
                // built from borderColor. The colour arguments to T.m_2.a differ: q0.u_2.j with
                // borderColor for the first button, borderColor with q0.u_2.f for the second.
                val buttonShape = x1_2.b
                val borderColor = s5.a_2.d
                val border = n2.a_2.a(borderColor, 1)
                val contentPadding: k0_2 = T.m_2.a
                val outlinedColors = T.m_2.a(q0.u_2.j, borderColor, composer, 12)
                // Cache group for the first callback, opened by V(1435107429) and closed by
                // p(false). The second button uses its own key, so the two cached lambdas never
                // share a slot.
                composerImpl.V(1435107429)
                val onAction = second as (Any?) -> Unit
                val changedAction = composerImpl.f(onAction)
                var firstClick = composerImpl.K()
                // Rebuilds the callback when f(onAction) reports a new action or the slot is still
                // empty. Otherwise the lambda stored on an earlier pass is reused, so the click
                // handler stays the same object across passes.
                if (changedAction || firstClick === emptySlot) {
                    firstClick = b_2(onAction, 1)
                    composerImpl.f0(firstClick)
                }
                val onFirstClick = firstClick as () -> Unit
                composerImpl.p(false)
                // i_2.b and i_2.c supply the content of the first and second button respectively.
                c0_2.a(onFirstClick, null, false, buttonShape, outlinedColors, null, border, null, i_2.b, composer, 806879232, 422)
                composerImpl.V(1435130468)
                val changedActionAgain = composerImpl.f(onAction)
                var secondClick = composerImpl.K()
                if (changedActionAgain || secondClick === emptySlot) {
                    secondClick = b_2(onAction, 2)
                    composerImpl.f0(secondClick)
                }
                val onSecondClick = secondClick as () -> Unit
                composerImpl.p(false)
                c0_2.a(onSecondClick, null, false, buttonShape, T.m_2.a(borderColor, q0.u_2.f, composer, 12), null, null, null, i_2.c, composer, 805306368, 486)
                // The first p(true) balances the row's Z(). W4.t_2.a is then emitted after the
                // row, before the second p(true) balances the column's Z().
                composerImpl.p(true)
                W4.t_2.a(composer, 0)
                composerImpl.p(true)
                Unit
            }
            // Error card. first must be the message String and second a () -> Unit dismissal
            // callback. The title always comes from R.string.error.
            1 -> {
                val cardScope = p1 as C.x_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val skippingComposer = composer as W.q
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return Unit
                    }
                }
                val fullWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val padding = 16f
                val paddedModifier = androidx.compose.foundation.layout.a_2.i(fullWidth, padding)
                // Children are spaced by C.j_2.h(8f) inside a column padded with the value 16
                // through a_2.i.
                val columnMeasurePolicy = C.u_2.a(C.j_2.h(8f), j0.b_2.D, composer, 54)
                val composerImpl = composer as W.q
                val compositeKeyHash = composerImpl.P
                val localMap: h0_2 = composerImpl.m()
                val materialized = j0.a_2.c(composer, paddedModifier)
                val nodeConstructor = I0.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composer, I0.j_2.f, columnMeasurePolicy)
                W.d_2.V(composer, I0.j_2.e, localMap)
                val setCompositeKeyHash = I0.j_2.g
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    e7.d_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                W.d_2.V(composer, I0.j_2.d, materialized)
                // The close button is placed with HorizontalAlignElement(endAlignment) and calls
                // onDismiss directly when clicked.
                val endAlignment = j0.b_2.C
                val alignElement = HorizontalAlignElement(endAlignment)
                val closeIcon = n_2.a
                val onDismiss = second as () -> Unit
                c0_2.e(onDismiss, alignElement, false, null, closeIcon, composer, 196608, 28)
                val errorTitle = com.bumptech.glide.d_2.U(composer, R.string.error)
                val typographyLocal: S0_2 = r2_2.a
                val typographyComposer = composer as W.q
                // Title and message take their styles from the same typography value read through
                // k(typographyLocal). Field e styles the title and field l the message.
                n2_2.b(errorTitle, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (typographyComposer.k(typographyLocal) as q2_2).e, composer, 0, 0, 65534)
                // The message passes the same 16 together with 4f to a_2.j, and is aligned with
                // c1.i_2(3) like the title in branch 0.
                val messageModifier = androidx.compose.foundation.layout.a_2.j(baseModifier, padding, 4f)
                val messageStyle = (typographyComposer.k(typographyLocal) as q2_2).l
                val textAlign = c1.i_2(3)
                n2_2.b(first as String, messageModifier, 0L, 0L, null, 0L, null, textAlign, 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 65020)
                // onRetry wraps the same onDismiss through e_2(onDismiss, 5). It is cached under
                // key 1073057986 and rebuilt only when f(onDismiss) reports a change or the slot
                // is empty.
                composerImpl.V(1073057986)
                val changedDismiss = composerImpl.f(onDismiss)
                var retryClick = composerImpl.K()
                if (changedDismiss || retryClick === emptySlot) {
                    retryClick = e_2(onDismiss, 5)
                    composerImpl.f0(retryClick)
                }
                val onRetry = retryClick as () -> Unit
                composerImpl.p(false)
                c0_2.a(onRetry, null, false, null, null, null, null, null, n_2.b, composer, 805306368, 510)
                composerImpl.p(true)
                Unit
            }
            // Keypad in a flow row, with keys in the order 1 to 9, delete, 0, confirm. second must
            // be an (Any?) -> Unit that receives every key except confirm through b_2. first must
            // be a () -> Unit fired by confirm.
            2 -> {
                val flowRowScope = p1 as U_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val skippingComposer = composer as W.q
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return Unit
                    }
                }
                // Every key gets its own a_2.f(baseModifier) and its own V(key) group, so each of
                // the eleven b_2 callbacks is cached separately.
                val oneModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                val composerImpl = composer as W.q
                composerImpl.V(293631292)
                // A key's callback is rebuilt when g(true) or f(onKey) reports a change, or when
                // its slot still holds emptySlot. The two checks are ORed, so either one alone is
                // enough.
                val changedFlag = composerImpl.g(true)
                val onKey = second as (Any?) -> Unit
                val changedOne = changedFlag or composerImpl.f(onKey)
                var cachedOne = composerImpl.K()
                if (changedOne || cachedOne === emptySlot) {
                    // The codes passed to b_2 do not follow the digit. Keys 1 to 8 use 7 and then
                    // 11 through 17, key 9 uses 8, delete uses 9 and key 0 uses 10. Keep this
                    // mapping when reordering keys.
                    cachedOne = b_2(onKey, 7)
                    composerImpl.f0(cachedOne)
                }
                val onOne = cachedOne as () -> Unit
                composerImpl.p(false)
                // Digit keys use n5.k.e with a text label; delete and confirm use n5.k.d with an
                // icon instead.
                n5.k.e(oneModifier, "1", 0L, 0L, onOne, composerImpl, 54)
                val twoModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                composerImpl.V(293639197)
                val changedTwo = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedTwo = composerImpl.K()
                if (changedTwo || cachedTwo === emptySlot) {
                    cachedTwo = b_2(onKey, 11)
                    composerImpl.f0(cachedTwo)
                }
                val onTwo = cachedTwo as () -> Unit
                composerImpl.p(false)
                n5.k.e(twoModifier, "2", 0L, 0L, onTwo, composerImpl, 54)
                val threeModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                composerImpl.V(293647133)
                val changedThree = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedThree = composerImpl.K()
                if (changedThree || cachedThree === emptySlot) {
                    cachedThree = b_2(onKey, 12)
                    composerImpl.f0(cachedThree)
                }
                val onThree = cachedThree as () -> Unit
                composerImpl.p(false)
                n5.k.e(threeModifier, "3", 0L, 0L, onThree, composerImpl, 54)
                val fourModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                composerImpl.V(293655069)
                val changedFour = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedFour = composerImpl.K()
                if (changedFour || cachedFour === emptySlot) {
                    cachedFour = b_2(onKey, 13)
                    composerImpl.f0(cachedFour)
                }
                val onFour = cachedFour as () -> Unit
                composerImpl.p(false)
                n5.k.e(fourModifier, "4", 0L, 0L, onFour, composerImpl, 54)
                val fiveModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                composerImpl.V(293663006)
                val changedFive = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedFive = composerImpl.K()
                if (changedFive || cachedFive === emptySlot) {
                    cachedFive = b_2(onKey, 14)
                    composerImpl.f0(cachedFive)
                }
                val onFive = cachedFive as () -> Unit
                composerImpl.p(false)
                n5.k.e(fiveModifier, "5", 0L, 0L, onFive, composerImpl, 54)
                val sixModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                composerImpl.V(293670974)
                val changedSix = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedSix = composerImpl.K()
                if (changedSix || cachedSix === emptySlot) {
                    cachedSix = b_2(onKey, 15)
                    composerImpl.f0(cachedSix)
                }
                val onSix = cachedSix as () -> Unit
                composerImpl.p(false)
                n5.k.e(sixModifier, "6", 0L, 0L, onSix, composerImpl, 54)
                val sevenModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                composerImpl.V(293678942)
                val changedSeven = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedSeven = composerImpl.K()
                if (changedSeven || cachedSeven === emptySlot) {
                    cachedSeven = b_2(onKey, 16)
                    composerImpl.f0(cachedSeven)
                }
                val onSeven = cachedSeven as () -> Unit
                composerImpl.p(false)
                n5.k.e(sevenModifier, "7", 0L, 0L, onSeven, composerImpl, 54)
                val eightModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                composerImpl.V(293686910)
                val changedEight = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedEight = composerImpl.K()
                if (changedEight || cachedEight === emptySlot) {
                    cachedEight = b_2(onKey, 17)
                    composerImpl.f0(cachedEight)
                }
                val onEight = cachedEight as () -> Unit
                composerImpl.p(false)
                n5.k.e(eightModifier, "8", 0L, 0L, onEight, composerImpl, 54)
                val nineModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                composerImpl.V(293694878)
                val changedNine = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedNine = composerImpl.K()
                if (changedNine || cachedNine === emptySlot) {
                    cachedNine = b_2(onKey, 8)
                    composerImpl.f0(cachedNine)
                }
                val onNine = cachedNine as () -> Unit
                composerImpl.p(false)
                n5.k.e(nineModifier, "9", 0L, 0L, onNine, composerImpl, 54)
                val deleteModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                // The delete key shows J6.l_2.v() and still routes through onKey, with code 9.
                val deleteIcon = J6.l_2.v()
                composerImpl.V(293703363)
                val changedDelete = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedDelete = composerImpl.K()
                if (changedDelete || cachedDelete === emptySlot) {
                    cachedDelete = b_2(onKey, 9)
                    composerImpl.f0(cachedDelete)
                }
                val onDelete = cachedDelete as () -> Unit
                composerImpl.p(false)
                n5.k.d(deleteModifier, deleteIcon, 0L, onDelete, composerImpl, 6, 4)
                val zeroModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                composerImpl.V(293711485)
                val changedZero = composerImpl.g(true) or composerImpl.f(onKey)
                var cachedZero = composerImpl.K()
                if (changedZero || cachedZero === emptySlot) {
                    cachedZero = b_2(onKey, 10)
                    composerImpl.f0(cachedZero)
                }
                val onZero = cachedZero as () -> Unit
                composerImpl.p(false)
                n5.k.e(zeroModifier, "0", 0L, 0L, onZero, composerImpl, 54)
                val confirmModifier = androidx.compose.foundation.layout.a_2.f(baseModifier)
                val confirmIcon = a6.a_2.z()
                composerImpl.V(293719723)
                // Confirm is the only key not tied to second. It reads first as () -> Unit, wraps
                // it with e_2(…, 7) and depends only on f(onConfirmAction), without the g(true)
                // check the other keys use.
                val onConfirmAction = first as () -> Unit
                val changedConfirm = composerImpl.f(onConfirmAction)
                var cachedConfirm = composerImpl.K()
                if (changedConfirm || cachedConfirm === emptySlot) {
                    cachedConfirm = e_2(onConfirmAction, 7)
                    composerImpl.f0(cachedConfirm)
                }
                val onConfirm = cachedConfirm as () -> Unit
                composerImpl.p(false)
                n5.k.d(confirmModifier, confirmIcon, 0L, onConfirm, composerImpl, 6, 4)
                Unit
            }
            // Column holding a grid and a box. p1 is the padding value, first must be a Context
            // and second an X_2.
            3 -> {
                val paddingValues = p1 as j0_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                // For this scope the flags get one more step. When bits 1 and 2 (mask 6) are both
                // clear, 4 is ORed in if f(paddingValues) reports a change, and 2 otherwise. For
                // example, changed = 16 becomes 18 or 20. With mask 0x13, 18 gives 18, so B() may
                // allow the early return; 20 gives 16, and the body runs.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as W.q).f(paddingValues)) 4 else 2) else changed
                if ((dirty and 0x13) == 18) {
                    val skippingComposer = composer as W.q
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return Unit
                    }
                }
                // The column's modifier is c_2.d(…, 1.0f) followed by a_2.h with the paddingValues
                // that the scope passed in.
                val columnModifier = androidx.compose.foundation.layout.a_2.h(
                    androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), paddingValues
                )
                val columnMeasurePolicy = C.u_2.a(C.j_2.c, j0.b_2.C, composer, 0)
                val composerImpl = composer as W.q
                val compositeKeyHash = composerImpl.P
                val localMap: h0_2 = composerImpl.m()
                val materialized = j0.a_2.c(composer, columnModifier)
                val nodeConstructor = I0.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = I0.j_2.f
                W.d_2.V(composer, setMeasurePolicy, columnMeasurePolicy)
                val setLocalMap = I0.j_2.e
                W.d_2.V(composer, setLocalMap, localMap)
                val setCompositeKeyHash = I0.j_2.g
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    e7.d_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = I0.j_2.d
                W.d_2.V(composer, setModifier, materialized)
                val spacing = C.j_2.h(2f)
                val gridPadding = 8f
                // Grid insets are 8 on all four sides, with spacing from C.j_2.h(2f).
                val contentPadding = k0_2(gridPadding, gridPadding, gridPadding, gridPadding)
                val weightModifier = C.x_2.a(1.0f)
                composerImpl.V(-1146430466)
                val context = first as Context
                // The grid content lambda is rebuilt only when h(context) reports a change or the
                // slot is empty. second is read only at that moment, so a new X_2 arriving with
                // the same context keeps the earlier content.
                val changedContext = composerImpl.h(context)
                var cachedContent = composerImpl.K()
                if (changedContext || cachedContent === emptySlot) {
                    cachedContent = i5.a_2(4, context, second as X_2)
                    composerImpl.f0(cachedContent)
                }
                val gridContent = cachedContent as (Any?) -> Unit
                composerImpl.p(false)
                // V6.b_2.h receives the spacing, insets, cached content and weightModifier built
                // from C.x_2.a(1.0f).
                V6.b_2.h(24960, 234, spacing, contentPadding, null, composer, gridContent, null, weightModifier, null, false)
                // Box below the grid. Its modifier chain applies c_2.e(…, 1.0f), then d_2.o with
                // J.e_2.a(12), then a_2.b with s5.a_2.e and q0.p_2.a, in that order.
                val boxModifier = androidx.compose.foundation.a_2.b(
                    com.bumptech.glide.d_2.o(androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), J.e_2.a(12)),
                    s5.a_2.e, q0.p_2.a
                )
                val boxMeasurePolicy = C.q.e(j0.b_2.c, false)
                val boxKeyHash = composerImpl.P
                val boxLocalMap: h0_2 = composerImpl.m()
                val boxMaterialized = j0.a_2.c(composer, boxModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composer, setMeasurePolicy, boxMeasurePolicy)
                W.d_2.V(composer, setLocalMap, boxLocalMap)
                if (composerImpl.O || composerImpl.K() != boxKeyHash) {
                    e7.d_2.p(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
                }
                W.d_2.V(composer, setModifier, boxMaterialized)
                // W4.w_2.a is the box's only child. The two p(true) calls then balance the box's
                // Z() and the column's Z(), inner one first.
                W4.w_2.a(0, 1, composer, null)
                composerImpl.p(true)
                composerImpl.p(true)
                Unit
            }
            // List state. first must be a List and second a Z_2.
            4 -> {
                val paddingValues = p1 as j0_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as W.q).f(paddingValues)) 4 else 2) else changed
                if ((dirty and 0x13) == 18) {
                    val skippingComposer = composer as W.q
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return Unit
                    }
                }
                val items = first as List<*>
                // The two a_2.b calls receive !isEmpty() and isEmpty(), so exactly one of them
                // gets true. For example, an empty list passes false to the p0_2 content, which is
                // wrapped under key -1974207979, and true to E_2.d.
                androidx.compose.animation.a_2.b(
                    !items.isEmpty(), null, null, null, null,
                    e0.b_2.b(-1974207979, p0_2(paddingValues, 2, items, second as Z_2), composer), composer, 196608
                )
                androidx.compose.animation.a_2.b(items.isEmpty(), null, null, null, null, app.remote.ui.E_2.d, composer, 196608)
                Unit
            }
            // Same two-way switch as id 4, but first is an h0.r_2 and second an (Any?) -> Unit.
            // Here p0_2 gets variant 3, and the empty case is built from O4.i_2(paddingValues, 2)
            // under its own e0.b_2.b key instead of a fixed value.
            5 -> {
                val paddingValues = p1 as j0_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as W.q).f(paddingValues)) 4 else 2) else changed
                if ((dirty and 0x13) == 18) {
                    val skippingComposer = composer as W.q
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return Unit
                    }
                }
                val items = first as h0.r_2
                androidx.compose.animation.a_2.b(
                    !items.isEmpty(), null, null, null, null,
                    e0.b_2.b(-1698939453, p0_2(paddingValues, 3, items, second as (Any?) -> Unit), composer), composer, 196608
                )
                androidx.compose.animation.a_2.b(
                    items.isEmpty(), null, null, null, null,
                    e0.b_2.b(503568364, O4.i_2(paddingValues, 2), composer), composer, 196608
                )
                Unit
            }
        }
    }
}
