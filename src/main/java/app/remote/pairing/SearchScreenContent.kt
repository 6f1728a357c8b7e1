/*
 * Renders either a search card or a top app bar from one composable body, chosen by classId, which
 * the constructor overload fixes. The five fields are typed Any? and change meaning with the
 * layout, so each branch casts them back to what its constructor stored. Layout 0 builds a column
 * with a text field bound to queryDelegate and a row holding a search button and an outlined
 * cancel button, each with its click lambda cached in the slot table. Layout 1 passes the query,
 * state, screen state, context and activity into HomeTopBarActions as the bar's actions.
 */
package app.remote.pairing

import adhost.AdHostScreenState
import android.content.Context
import app.remote.ui.HomeLambdas
import app.remote.ui.HomeTopBarActions
import callbacks.StateCallbackAction
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import composable.ComposableLambdas
import core.UnitValue
import drawing.Borders
import focus.FocusRequester
import functions.ComposeNullaryFunction
import functions.ComposeUnaryFunction
import functions.SuspendAction
import graphics.Colors
import graphics.RectangleShapes
import keys.CompositeKeys
import layout.Arrangement
import layout.ColumnLayout
import layout.RowLayout
import layout.RowScopeInstance
import layout.Spacers
import material.AppBars
import material.ButtonDefaults
import material.Buttons
import material.TextFields
import material.TopBarDefaults
import node.UiNodeCompanion
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerSentinels
import runtime.MutableState
import runtime.NodeUpdater
import shapes.RoundedCorners
import theme.AppColors
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier

class SearchScreenContent : SuspendAction<Any?, Any?, Any?> {
    // Selects which composable body invoke() renders.
    @JvmField
    val classId: Int
    /**
     * Text state shared by both layouts: bound to the field under layout 0 and passed to the bar
     * actions under layout 1.
     */
    @JvmField
    val queryDelegate: MutableState<String>
    /**
     * Holds an AdHostScreenState under layout 1 and the unary search callback under layout 0.
     */
    @JvmField
    val state: Any?
    @JvmField
    val tint: Any?
    @JvmField
    val viewModel: Any?
    @JvmField
    val vmSateDelegate: Any?

    constructor(
        queryDelegate: MutableState<String>,
        vmSateDelegate: MutableState<*>,
        state: AdHostScreenState,
        tint: Context,
        viewModel: MainActivity
    ) {
        // This overload stores the bar inputs, so tint holds a Context, viewModel holds the
        // activity and vmSateDelegate holds a state object.
        classId = 1
        this.queryDelegate = queryDelegate
        this.state = state
        this.vmSateDelegate = vmSateDelegate
        this.tint = tint
        this.viewModel = viewModel
    }

    constructor(
        tint: FocusRequester,
        queryDelegate: MutableState<String>,
        viewModel: String,
        state: ComposeUnaryFunction<Any?, Any?>,
        vmSateDelegate: ComposeNullaryFunction<Any?>
    ) {
        // This overload stores the search inputs: tint holds the FocusRequester, viewModel the
        // hint text, state the search callback and vmSateDelegate the cancel callback.
        classId = 0
        this.tint = tint
        this.queryDelegate = queryDelegate
        this.viewModel = viewModel
        this.state = state
        this.vmSateDelegate = vmSateDelegate
    }

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = UnitValue.instance
        return when (classId) {
            0 -> {
                val composer = o as Composer
                // When the low two bits of the flags are 2 and the composer allows skipping, the
                // body returns early. Flags 2 may skip, while flags 0 always run.
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.shouldSkip()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val modifierRoot = EmptyModifier.instance
                val cardWidth = androidx.compose.foundation.layout.c_2.e(modifierRoot, 0.9f)
                val cardColor = Colors.surfaceColor
                val spacing = 8f
                // spacing also serves as the card's corner value, so changing it alters both the
                // gaps and the corner.
                val cardBackground = androidx.compose.foundation.a_2.b(cardWidth, cardColor, RoundedCorners.roundedCornerShape(spacing))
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
                // A new column node is created on first composition and reused afterwards.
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
                // The hash is written only for a new node or a changed hash.
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    CompositeKeys.applyHash(columnHash, impl, columnHash, setHash)
                }
                val setModifier = UiNodeCompanion.setModifier
                NodeUpdater.set(composer, setModifier, columnModifier)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifierRoot, spacing))
                // The text field's modifier starts from the empty modifier and is combined with
                // the FocusRequester stored in tint.
                val fieldModifier = androidx.compose.ui.focus.a_2.a(
                    androidx.compose.foundation.layout.c_2.e(modifierRoot, 1.0f),
                    tint as FocusRequester
                )
                val query = queryDelegate
                val value = query.value
                impl.startReplaceGroup(-810048718)
                // The text-change handler is created only when the slot is empty and is not keyed
                // on queryDelegate, so the first QueryUpdater stays in use on later passes.
                var queryChange = impl.rememberedValue()
                val empty = ComposerSentinels.empty
                if (queryChange === empty) {
                    queryChange = QueryUpdater(query, 1)
                    impl.updateRememberedValue(queryChange)
                }
                val onValueChange = queryChange as ComposeUnaryFunction<Any?, Any?>
                impl.end(false)
                // Under layout 0, viewModel holds the hint string, which is passed to LabelText
                // for the field.
                val hint = viewModel as String
                TextFields.textField(value, onValueChange, fieldModifier, false, null,
                        ComposableLambdas.rememberComposableLambda(-449063247, LabelText(hint, 0), composer), null, null,
                        null, null, null, false, 1, 0, null, null, composer, 12582960, 100663296, 8126328)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifierRoot, spacing))
                val rowFill = androidx.compose.foundation.layout.c_2.e(modifierRoot, 1.0f)
                // The row places the two buttons with space between them and centres them
                // vertically.
                val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.spaceBetween, Alignments.centerVertically, composer, 6)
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
                val rowScope = RowScopeInstance.instance
                // Both buttons get weight 1 in the row, so they split the width left after the
                // spacer equally.
                val searchModifier = rowScope.weight(1.0f)
                val buttonCorner = 2f
                val searchShape = RoundedCorners.roundedCornerShape(buttonCorner)
                val contentPadding = ButtonDefaults.contentPadding
                val accent = AppColors.accent
                val searchColors = ButtonDefaults.buttonColors(accent, 0L, composer, 14)
                // The search click lambda is rebuilt only when onSearch changed or nothing is
                // cached yet. It is built from both the query state and the callback.
                impl.startReplaceGroup(-1524716869)
                val onSearch = state as ComposeUnaryFunction<Any?, Any?>
                val searchChanged = impl.changed(onSearch)
                var searchAction = impl.rememberedValue()
                if (searchChanged || searchAction === empty) {
                    searchAction = StateCallbackAction(2, query, onSearch)
                    impl.updateRememberedValue(searchAction)
                }
                val onSearchClick = searchAction as ComposeNullaryFunction<Any?>
                impl.end(false)
                Buttons.button(onSearchClick, searchModifier, false, searchShape, searchColors, null, null, null,
                        SearchLambdas.primaryButtonContent, composer, 805306368, 484)
                // The spacer between the two buttons uses the same 8f as the card gaps.
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifierRoot, spacing))
                val cancelModifier = rowScope.weight(1.0f)
                val cancelShape = RoundedCorners.roundedCornerShape(buttonCorner)
                // The cancel button is outlined with a 1-unit accent border and uses the secondary
                // colour.
                val border = Borders.borderStroke(accent, 1)
                val cancelColors = ButtonDefaults.outlinedButtonColors(Colors.secondaryColor, composer)
                // Same caching rule for the cancel callback, keyed on whether onCancel changed.
                impl.startReplaceGroup(-1524700811)
                val onCancel = vmSateDelegate as ComposeNullaryFunction<Any?>
                val cancelChanged = impl.changed(onCancel)
                var cancelAction = impl.rememberedValue()
                if (cancelChanged || cancelAction === empty) {
                    cancelAction = ActionWrapper(onCancel, 4)
                    impl.updateRememberedValue(cancelAction)
                }
                val onCancelClick = cancelAction as ComposeNullaryFunction<Any?>
                impl.end(false)
                Buttons.outlinedButton(onCancelClick, cancelModifier, false, cancelShape, cancelColors, border, null,
                        SearchLambdas.secondaryButtonContent, composer, 806879232, 420)
                // Closes the row, then the column, in reverse order of opening.
                impl.end(true)
                impl.end(true)
                unit
            }
            else -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.shouldSkip()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // Layout 1 draws only the top bar; its title comes from HomeLambdas and its
                // colours from the app's top-bar background.
                val barHeight = TopBarDefaults.height
                val barColors = TopBarDefaults.colors(AppColors.topBarBackground, composer)
                val title = HomeLambdas.topBarTitle
                // Each field is cast back to the type the layout 1 constructor stored; a field
                // filled by the other constructor would fail here.
                val activity = viewModel as MainActivity
                val vmSate = vmSateDelegate as MutableState<*>
                val query = queryDelegate
                val context = tint as Context
                val hostState = state as AdHostScreenState
                // The actions lambda is remembered under its own key, so the same composable
                // lambda object is reused across recompositions.
                AppBars.topAppBar(title, null, null,
                        ComposableLambdas.rememberComposableLambda(-686852067,
                                HomeTopBarActions(query, vmSate, hostState, context, activity), composer),
                        0.0f, null, barColors, composer, 3078, 182)
                unit
            }
        }
    }
}
