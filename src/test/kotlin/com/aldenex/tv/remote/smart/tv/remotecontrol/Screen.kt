package com.aldenex.tv.remote.smart.tv.remotecontrol

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Test helper: reads and taps the texts that a Compose activity shows, and saves screenshots. */
class Screen(val activity: Activity) {
    // Frames come only as the clock advances (one each 16 ms below), so that an endless
    // animation (the paywall's pulse) does not keep the looper from going idle.
    init { ShadowChoreographer.setPaused(true) }

    /** Lets [millis] (at least one frame) of main-looper time pass (delays, animations, posted callbacks). */
    fun advance(millis: Long = 0) {
        ShadowLooper.idleMainLooper()
        repeat((millis / 16).toInt().coerceAtLeast(1)) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
    }

    private fun roots(v: View = activity.window.decorView): List<RootForTest> =
        (if (v is RootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return roots().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.label(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        config.getOrNull(SemanticsProperties.EditableText)?.text,
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    /** Every text, editable text and content description on screen. */
    fun texts(): List<String> = nodes().map { it.label() }.filter { it.isNotBlank() }

    fun shows(text: String) = texts().any { it.contains(text, ignoreCase = true) }

    /** Clicks the nearest clickable node that holds (or lies around) [text]. */
    fun tap(text: String) {
        val node = nodes().firstOrNull { it.label().equals(text, true) } ?: nodes().firstOrNull { it.label().contains(text, true) }
            ?: throw AssertionError("\"$text\" is not on screen: ${texts()}")
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val click = n?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: throw AssertionError("\"$text\" is not clickable")
        click()
        advance(500)
    }

    /** Draws the window into target/screens/[name].png. */
    fun save(name: String): File {
        val v = activity.window.decorView
        val bitmap = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
