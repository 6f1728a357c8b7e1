/*
 * Renders one of two composable bodies chosen by classId, and the isPlaying field changes meaning
 * with it. Layout 0 casts it to a unary callback for the card's single button; any other layout
 * casts it to a list of Media. Layout 0 builds a column node holding an image, a message and one
 * button whose click lambda is cached until the callback changes. The other layout shows only a
 * text with the first item's album label. Passing a value of the wrong type for the chosen classId
 * fails at the cast.
 */
package app.remote.pairing

import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media
import collections.ListUtils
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
import java.util.ArrayList

// classId 0 renders the "not found" card, any other value renders the album label of the first media item.
class NotFoundContent(
    @JvmField val isPlaying: Any?,
    @JvmField val classId: Int
) : SuspendAction<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (classId) {
            0 -> {
                val composer = o as Composer
                // The body is skipped when the low two bits of the changed flags are 2 and the
                // composer allows it. Flags 6 may skip, while flags 5 give 1 and always run.
                if (((o1 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).shouldSkip()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifierRoot = EmptyModifier.instance
                    // All child modifiers start from the empty modifier, so the spacers do not
                    // inherit the card chain.
                    val cardWidth = androidx.compose.foundation.layout.c_2.e(modifierRoot, 1.0f)
                    val cardColor = Colors.surfaceColor
                    val corner = 2f
                    val cardBackground = androidx.compose.foundation.a_2.b(cardWidth, cardColor, RoundedCorners.roundedCornerShape(corner))
                    val cardPadding = 6f
                    // cardPadding and cardColor each appear twice: the rounded-shape result is
                    // wrapped by a_2.i, then by a_2.b with a rectangle, then by a_2.i again.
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
                    // A new node is created on first composition, when inserting is true;
                    // afterwards the existing node is reused.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, UiNodeCompanion.setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(composer, UiNodeCompanion.setCompositionLocalMap, columnLocals)
                    val setHash = UiNodeCompanion.setCompositeKeyHash
                    // The hash is written only for a new node or a changed hash.
                    if (impl.inserting || impl.rememberedValue() != columnHash) {
                        CompositeKeys.applyHash(columnHash, impl, columnHash, setHash)
                    }
                    NodeUpdater.set(composer, UiNodeCompanion.setModifier, columnModifier)
                    Images.image(Painters.painterResource(R.drawable.ic_not_found, composer, 0), "", null, null, null, 0.0f,
                            composer, 48, 124)
                    val spacing = 8f
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifierRoot, spacing))
                    val notFoundText = com.bumptech.glide.d_2.U(composer, R.string.tv_not_found)
                    val align = TextAlign(3)
                    val localTypography = TypographyLocals.localTypography
                    // The style comes from bodyLarge of the current typography local.
                    Texts.text(notFoundText, null, 0L, 0L, null, 0L, null, align, 0L, 0, false, 0, 0,
                            ((composer as ComposerImpl).consume(localTypography) as Typography).bodyLarge, composer,
                            0, 0, 65022)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifierRoot, spacing))
                    com.bumptech.glide.c_2.f(true, composer, 6, 0)
                    val elevation = ButtonDefaults.buttonElevation(10f, 30f)
                    val colors = ButtonDefaults.buttonColors(cardColor, 0L, composer, 14)
                    val shape = RoundedCorners.roundedCornerShape(corner)
                    // The click lambda is cached here and rebuilt only when the callback changed
                    // or nothing is stored yet. end(false) then closes this group without closing
                    // the column.
                    impl.startReplaceGroup(2000686834)
                    val callback = isPlaying as ComposeUnaryFunction<Any?, Any?>
                    val callbackChanged = impl.changed(callback)
                    var action = impl.rememberedValue()
                    if (callbackChanged || action === ComposerSentinels.empty) {
                        // Wraps the unary callback so the button can call it with no arguments.
                        action = CallbackAction(callback, 4)
                        impl.updateRememberedValue(action)
                    }
                    val onClick = action as ComposeNullaryFunction<Any?>
                    impl.end(false)
                    Buttons.button(onClick, null, false, shape, colors, elevation, null, null,
                            NotFoundLambdas.buttonContent, composer, 805306368, 454)
                    // Closes the column node opened by startReusableNode.
                    impl.end(true)
                }
                UnitValue.instance
            }
            else -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).shouldSkip()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The cast accepts only an ArrayList or null. If the list is null, firstOrNull
                    // yields null, or the album label is null, the text falls back to an empty
                    // string. For example, a list whose first Media has albumLabel "Live" shows
                    // "Live".
                    val mediaList = isPlaying as ArrayList<*>?
                    var albumLabel: String? = null
                    if (mediaList != null) {
                        val media = ListUtils.firstOrNull(mediaList) as Media?
                        if (media != null) {
                            albumLabel = media.albumLabel
                        }
                    }
                    if (albumLabel == null) {
                        albumLabel = ""
                    }
                    // Shown with no explicit alignment or style, unlike the card message.
                    Texts.text(albumLabel, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070)
                }
                UnitValue.instance
            }
        }
    }
}
