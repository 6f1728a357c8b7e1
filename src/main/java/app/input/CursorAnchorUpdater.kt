/*
 * Builds a CursorAnchorInfo from the cached text field value, offset mapping, text layout, editor
 * bounds and cursor point, then sends it to the input method manager for the held view. Callers
 * fill those cached fields first; if the input method is not active for the view or any of them is
 * null, nothing is built or sent. The reused builder and matrix are reset on each call. The
 * enabled flags decide which optional parts are added: the insertion marker, composing character
 * bounds, editor bounds and visible line bounds. needsUpdate is cleared only after a send.
 */
package app.input

import geometry.Rect
import graphics.MatrixUtils
import graphics.setToAndroidMatrixCompat
import ranges.characterRange
import text.TextLayoutResult
import textfield.OffsetMapping
import textfield.TextFieldValue
import textstyle.TextDirection
import util.containsPoint

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo

class CursorAnchorUpdater(
    val stateOwner: ComposeEditorOwner,
    val viewHolder: InputViewHolder
) {
    val lock = Any()
    /**
     * Cleared only at the end of a completed send, so an early return leaves it as it was.
     */
    var needsUpdate = false

    var textFieldValue: TextFieldValue? = null
    var offsetMapping: OffsetMapping? = null
    var textLayout: TextLayoutResult? = null

    /**
     * Reused across calls, which is why each update starts with reset().
     */
    val infoBuilder = CursorAnchorInfo.Builder()

    /**
     * Raw matrix values that are reset to identity and rebuilt on every update, then copied into
     * matrix.
     */
    val matrixValues = MatrixUtils.identityValues()
    val matrix = Matrix()

    var editorBounds: Rect? = null
    /**
     * Only its left and top are read; they become the origin that the transform is translated
     * against.
     */
    var cursorPoint: Rect? = null

    var hasSelection = false

    var composingEnabled = false

    var insertionMarkerEnabled = false

    var editorBoundsEnabled = false

    var handwritingEnabled = false

    fun updateCursorAnchorInfo2() {
        val holder = viewHolder
        val imm = holder.inputMethodManager()
        val view = holder.view as View

        val value = textFieldValue
        val mapping = offsetMapping
        val layout = textLayout
        val bounds = editorBounds
        val point = cursorPoint
        // With any cached input missing there is nothing to report, so no partial info is ever
        // sent.
        if (!imm.isActive(view) ||
            value == null || mapping == null || layout == null ||
            bounds == null || point == null) {
            return
        }

        // Build the transform matrix, offset by the origin of the cursor point bounds.
        val matrixValues = matrixValues
        // Order matters: reset to identity, apply the attached state's transform if there is one,
        // then translate. For example, a point at left 20 and top 50 shifts everything by (-20,
        // -50).
        MatrixUtils.reset(matrixValues)
        stateOwner.holder.state.value
            ?.takeIf { it.isAttached() }
            ?.transform(matrixValues)
        MatrixUtils.translate(matrixValues, -point.left, -point.top)
        matrix.setToAndroidMatrixCompat(matrixValues)

        val tfvSelection = value.selection

        // Reset the builder.
        val b = infoBuilder
        // Without the reset, character bounds and markers from the previous call would be carried
        // into this build.
        b.reset()
        b.setMatrix(matrix)

        // Set the selection bounds in text coordinates.
        val selectionStart = tfvSelection.selectionStart
        val selectionEnd = tfvSelection.selectionEnd
        b.setSelectionRange(selectionStart, selectionEnd)

        // A negative selection start means there is no cursor to place, so the insertion marker is
        // left out.
        if (insertionMarkerEnabled && selectionStart >= 0) {
            val originalOffset = mapping.originalToTransformed(selectionStart)

            val cursorRect = layout.cursorRect(originalOffset)
            // The horizontal position is clamped to 0 at the low end and to the upper 32 bits of
            // layout.size at the high end. For example, a left of -3 becomes 0.
            val cursorLeft = cursorRect.left.coerceIn(
                0f,
                (layout.size shr 32).toInt().toFloat()
            )
            val textDirection = layout.directionAt(originalOffset)

            var flags = 0
            val hasVisibleRegion = containsPoint(bounds, cursorLeft, cursorRect.top)
            val hasVisibleBottom = containsPoint(bounds, cursorLeft, cursorRect.bottom)
            if (hasVisibleRegion || hasVisibleBottom) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
            }
            // Both flags can be set at once. With the top inside the bounds and the bottom
            // outside, the marker gets VISIBLE and INVISIBLE.
            if (!hasVisibleRegion || !hasVisibleBottom) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }
            if (textDirection == TextDirection.Rtl) {
                flags = flags or CursorAnchorInfo.FLAG_IS_RTL
            }
            b.setInsertionMarkerLocation(
                /* horizontalPosition = */ cursorLeft,
                /* lineTop = */ cursorRect.top,
                /* lineBaseline = */ cursorRect.bottom,
                /* lineBottom = */ cursorRect.bottom,
                /* flags = */ flags
            )
        }

        if (composingEnabled) {
            val composition = value.composition
            var compositionStart = composition?.selectionStart ?: -1
            var compositionEnd = composition?.selectionEnd ?: -1

            // Only report composing region's character bounds if there is one and if it is
            // non-zero length.
            if (compositionStart >= 0 && compositionStart < compositionEnd) {
                b.setComposingText(compositionStart, value.annotatedString.text.subSequence(compositionStart, compositionEnd))

                // Add the composing regions' character bounds.
                val originalStart = mapping.originalToTransformed(compositionStart)
                val originalEnd = mapping.originalToTransformed(compositionEnd)
                // Four floats per transformed character. For example, a transformed range 10 to 13
                // gives 12 floats, and transformed index 11 reads slots 4 to 7.
                val charBoundsArray = FloatArray((originalEnd - originalStart) * 4)
                val range = characterRange(originalStart, originalEnd)
                layout.paragraphs.fillBoundingBoxes(charBoundsArray, range)
                // The loop runs over original indices and maps each one, so the reported charIndex
                // stays in original coordinates.
                for (charIndex in compositionStart until compositionEnd) {
                    val originalIndex = mapping.originalToTransformed(charIndex)
                    val arrayIndex = (originalIndex - originalStart) * 4

                    val l = charBoundsArray[arrayIndex + 0]
                    val t = charBoundsArray[arrayIndex + 1]
                    val r = charBoundsArray[arrayIndex + 2]
                    val d = charBoundsArray[arrayIndex + 3]

                    var flags = 0
                    // The character box overlaps the bounds.
                    if (!(bounds.right <= l) && !(r <= bounds.left) &&
                        !(bounds.bottom <= t) && !(d <= bounds.top)
                    ) {
                        flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                    }
                    // The box counts as partly hidden when its top-left or bottom-right corner
                    // falls outside the bounds.
                    if (!containsPoint(bounds, l, t) ||
                        !containsPoint(bounds, r, d)
                    ) {
                        flags =
                            flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                    }
                    val direction = layout.directionAt(originalIndex)
                    if (direction == TextDirection.Rtl) {
                        flags = flags or CursorAnchorInfo.FLAG_IS_RTL
                    }

                    b.addCharacterBounds(charIndex, l, t, r, d, flags)
                }
            }
        }

        // Editor bounds are only added on API 33 and later, and only when enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && editorBoundsEnabled) {
            EditorBoundsApi33.setEditorBounds(b, bounds)
        }

        // Visible line bounds are only added on API 34 and later, and only when handwriting is
        // enabled.
        if (Build.VERSION.SDK_INT >= 34 && handwritingEnabled) {
            LineBoundsApi34.addVisibleLineBounds(b, layout, bounds)
        }

        val info = b.build()
        holder.inputMethodManager().updateCursorAnchorInfo(view, info)
        needsUpdate = false
    }
}
