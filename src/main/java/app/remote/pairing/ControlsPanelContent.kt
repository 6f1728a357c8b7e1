/*
 * Draws one of two card layouts from a single composable body, chosen by classId, which the
 * constructor overload fixes. Layout 0 stacks an image, a message and a row of two buttons inside
 * a column. Layout 1 puts a ControlsRow inside a FlowRow within a narrower card. Both follow the
 * same node protocol: open a reusable node, create or reuse it, write the measure policy,
 * composition locals, key hash and modifier, then close it with end(true). Click lambdas are
 * cached in the slot table, so the buttons get the same instance until a callback changes.
 */
package app.remote.pairing

import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import composable.ComposableLambdas
import core.UnitValue
import drawing.Images
import functions.ComposeNullaryFunction
import functions.ComposeUnaryFunction
import functions.SuspendAction
import graphics.Colors
import graphics.RectangleShapes
import keys.CompositeKeys
import layout.Arrangement
import layout.ColumnLayout
import layout.FlowLayouts
import layout.RowLayout
import layout.Spacers
import material.ButtonDefaults
import material.Buttons
import material.Texts
import material.Typography
import material.TypographyLocals
import node.UiNodeCompanion
import resources.Painters
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerSentinels
import runtime.NodeUpdater
import shapes.RoundedCorners
import text.TextAlign
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier

class ControlsPanelContent : SuspendAction<Any?, Any?, Any?> {
    // 0 renders the "not found" card with two buttons, 1 renders the controls in a flow row.
    @JvmField
    val classId: Int
    @JvmField
    val onPrimaryClick: ComposeNullaryFunction<Any?>
    @JvmField
    val onSecondaryClick: ComposeUnaryFunction<Any?, Any?>

    /**
     * Passing the primary callback first selects layout 0. The other constructor takes the same
     * types in reverse order and selects layout 1, so argument order alone decides the layout.
     */
    constructor(onPrimaryClick: ComposeNullaryFunction<Any?>, onSecondaryClick: ComposeUnaryFunction<Any?, Any?>) {
        classId = 0
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (classId) {
            0 -> {
                val composer = o as Composer
                // Skips the whole body, leaving the previous output in place, when the low two
                // bits of the changed flags equal 2 and the composer allows skipping. For example,
                // flags 6 give 6 and 3 = 2 and may skip, while flags 7 give 3 and always
                // recompose.
                if (((o1 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).shouldSkip()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Every child modifier below starts from this empty modifier, so the spacers
                    // and the row do not inherit the card's shape, colour or padding values.
                    val modifierRoot = EmptyModifier.instance
                    val cardWidth = androidx.compose.foundation.layout.c_2.e(modifierRoot, 1.0f)
                    val cardColor = Colors.surfaceColor
                    val corner = 2f
                    val cardBackground = androidx.compose.foundation.a_2.b(cardWidth, cardColor, RoundedCorners.roundedCornerShape(corner))
                    val cardPadding = 6f
                    // cardBackground is wrapped by a_2.i with cardPadding, then by a_2.b with the
                    // same cardColor and a rectangle, then by a_2.i again, so both the 6f value
                    // and the colour are applied twice.
                    val cardModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.i(cardBackground, cardPadding),
                            cardColor,
                            RectangleShapes.rectangle
                        ),
                        cardPadding
                    )
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, centerHorizontally, composer, 48)
                    val impl = composer as ComposerImpl
                    // The key hash and composition locals are read before the node group opens and
                    // are written onto the node just below.
                    val columnHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalMap()
                    val columnModifier = ComposedModifiers.materialize(composer, cardModifier)
                    val nodeFactory = UiNodeCompanion.nodeFactory
                    // On first composition inserting is true and a fresh node is built from the
                    // factory; on later passes the node already in the slot table is reused.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = UiNodeCompanion.setCompositionLocalMap
                    NodeUpdater.set(composer, setLocals, columnLocals)
                    val setHash = UiNodeCompanion.setCompositeKeyHash
                    // The hash is written only for a new node or when the remembered hash differs,
                    // so an unchanged recomposition skips this write.
                    if (impl.inserting || impl.rememberedValue() != columnHash) {
                        CompositeKeys.applyHash(columnHash, impl, columnHash, setHash)
                    }
                    val setModifier = UiNodeCompanion.setModifier
                    NodeUpdater.set(composer, setModifier, columnModifier)
                    // Image of the ic_not_found drawable with an empty content description.
                    Images.image(Painters.painterResource(R.drawable.ic_not_found, composer, 0), "", null, null, null, 0.0f,
                            composer, 48, 124)
                    val spacing = 8f
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifierRoot, spacing))
                    val notFoundText = com.bumptech.glide.d_2.U(composer, R.string.tv_not_found)
                    val align = TextAlign(3)
                    val localTypography = TypographyLocals.localTypography
                    // The text style is read from the current typography local, so it follows
                    // whatever theme wraps this content.
                    Texts.text(notFoundText, null, 0L, 0L, null, 0L, null, align, 0L, 0, false, 0, 0,
                            ((composer as ComposerImpl).consume(localTypography) as Typography).bodyLarge, composer,
                            0, 0, 65022)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifierRoot, spacing))
                    com.bumptech.glide.c_2.f(true, composer, 6, 0)
                    val rowFill = androidx.compose.foundation.layout.c_2.e(modifierRoot, 1.0f)
                    // The row spreads the two buttons with equal space around them and centres
                    // them vertically. It is a second node nested inside the column.
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.spaceAround, Alignments.centerVertically, composer, 6)
                    val rowHash = impl.compoundKeyHash
                    val rowLocals = impl.currentCompositionLocalMap()
                    val rowModifier = ComposedModifiers.materialize(composer, rowFill)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(composer, setLocals, rowLocals)
                    if (impl.inserting || impl.rememberedValue() != rowHash) {
                        CompositeKeys.applyHash(rowHash, impl, rowHash, setHash)
                    }
                    NodeUpdater.set(composer, setModifier, rowModifier)
                    val elevationValue = 10f
                    val primaryElevation = ButtonDefaults.buttonElevation(elevationValue, 30f)
                    val primaryColors = ButtonDefaults.buttonColors(cardColor, 0L, composer, 14)
                    val primaryShape = RoundedCorners.roundedCornerShape(corner)
                    // The primary click lambda is cached in this replace group. It is rebuilt only
                    // when onPrimaryClick changed or the slot still holds the empty sentinel;
                    // otherwise the button receives the same instance as last time.
                    impl.startReplaceGroup(1592232090)
                    val primary = onPrimaryClick
                    val primaryChanged = impl.changed(primary)
                    var primaryAction = impl.rememberedValue()
                    val empty = ComposerSentinels.empty
                    if (primaryChanged || primaryAction === empty) {
                        primaryAction = ActionWrapper(primary, 6)
                        impl.updateRememberedValue(primaryAction)
                    }
                    val onPrimary = primaryAction as ComposeNullaryFunction<Any?>
                    // end(false) closes the replace group, not a node, so the column and row stay
                    // open.
                    impl.end(false)
                    Buttons.button(onPrimary, null, false, primaryShape, primaryColors, primaryElevation, null, null,
                            ControlsLambdas.primaryButtonContent, composer, 805306368, 454)
                    val secondaryElevation = ButtonDefaults.buttonElevation(elevationValue, 30f)
                    val secondaryColors = ButtonDefaults.buttonColors(Colors.secondaryColor, 0L, composer, 14)
                    val secondaryShape = RoundedCorners.roundedCornerShape(corner)
                    impl.startReplaceGroup(1592251424)
                    val secondary = onSecondaryClick
                    val secondaryChanged = impl.changed(secondary)
                    var secondaryAction = impl.rememberedValue()
                    if (secondaryChanged || secondaryAction === empty) {
                        // The unary secondary callback is wrapped in a CallbackAction so it can
                        // serve as the button's no-argument click handler.
                        secondaryAction = CallbackAction(secondary, 6)
                        impl.updateRememberedValue(secondaryAction)
                    }
                    val onSecondary = secondaryAction as ComposeNullaryFunction<Any?>
                    impl.end(false)
                    Buttons.button(onSecondary, null, false, secondaryShape, secondaryColors, secondaryElevation, null, null,
                            ControlsLambdas.secondaryButtonContent, composer, 805306368, 454)
                    // Closes the row node; the next end closes the column, mirroring the two
                    // startReusableNode calls in reverse order.
                    impl.end(true)
                    impl.end(true)
                }
                // Unit is returned on both the skipped and the rendered path.
                UnitValue.instance
            }
            else -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).shouldSkip()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifierRoot = EmptyModifier.instance
                    // Layout 1 sizes the card from a 0.9 fraction and uses an 8f corner instead of
                    // the 2f used by layout 0.
                    val cardSize = androidx.compose.foundation.layout.c_2.r(
                        androidx.compose.foundation.layout.c_2.e(modifierRoot, 0.9f), 3)
                    val cardColor = Colors.surfaceColor
                    val cardBackground = androidx.compose.foundation.a_2.b(cardSize, cardColor, RoundedCorners.roundedCornerShape(8f))
                    val cardPadding = 6f
                    val cardModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.i(cardBackground, cardPadding),
                            cardColor,
                            RectangleShapes.rectangle
                        ),
                        cardPadding
                    )
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, centerHorizontally, composer, 48)
                    val impl = composer as ComposerImpl
                    val columnHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalMap()
                    val columnModifier = ComposedModifiers.materialize(composer, cardModifier)
                    val nodeFactory = UiNodeCompanion.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, UiNodeCompanion.setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(composer, UiNodeCompanion.setCompositionLocalMap, columnLocals)
                    val setHash = UiNodeCompanion.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != columnHash) {
                        CompositeKeys.applyHash(columnHash, impl, columnHash, setHash)
                    }
                    NodeUpdater.set(composer, UiNodeCompanion.setModifier, columnModifier)
                    // The flow row receives a ControlsRow built with the two callbacks in reverse
                    // order, remembered under its own key so the content lambda survives
                    // recomposition. Only the column is closed afterwards.
                    FlowLayouts.flowRow(
                        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.c_2.e(modifierRoot, 1.0f)),
                        Arrangement.spaceAround, null, 3, 0, null,
                        ComposableLambdas.rememberComposableLambda(-1307551166,
                                ControlsRow(onSecondaryClick, onPrimaryClick, 2), composer),
                        composer, 1575990)
                    impl.end(true)
                }
                UnitValue.instance
            }
        }
    }

    /**
     * Passing the secondary callback first selects layout 1.
     */
    constructor(onSecondaryClick: ComposeUnaryFunction<Any?, Any?>, onPrimaryClick: ComposeNullaryFunction<Any?>) {
        classId = 1
        this.onSecondaryClick = onSecondaryClick
        this.onPrimaryClick = onPrimaryClick
    }
}
