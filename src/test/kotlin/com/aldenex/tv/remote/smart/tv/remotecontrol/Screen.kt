package com.aldenex.tv.remote.smart.tv.remotecontrol

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.util.concurrent.TimeUnit

private fun roots(v: View): List<RootForTest> =
    (if (v is RootForTest) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

private fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }

/** Every Compose node of every window the process shows: dialogs sit in windows of their own. */
fun windowNodes(): List<SemanticsNode> {
    val wm = WindowManagerGlobal.getInstance()
    return wm.viewRootNames.flatMap { roots(wm.getRootView(it)) }.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** Test helper: reads and taps the texts that a Compose activity shows, and saves screenshots. */
class Screen(val activity: Activity) {
    init {
        // Frames come only as the clock is advanced: a screen that asks for a frame every frame (an
        // endless animation, a Popup following its anchor) would otherwise never let the looper
        // idle.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Removes the content (its compositions stop asking for frames) and lets the last frame pass:
     * a frame left waiting would hold up every later test's frames. Call it when a test ends.
     */
    fun close() {
        activity.findViewById<ViewGroup>(android.R.id.content)?.removeAllViews()
        advance(100)
    }

    /** Lets [millis] of main-looper time pass (delays, animations, posted callbacks). */
    fun advance(millis: Long = 0) {
        ShadowLooper.idleMainLooper()
        // Frame by frame: each step delivers the frame that the last one asked for.
        for (step in 0 until millis step 16) ShadowLooper.idleMainLooper(minOf(16, millis - step), TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    /** The Compose roots of every window shown (the activity's, then dialogs and popups). */
    private fun roots(): List<RootForTest> =
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.ifEmpty { listOf(activity.window.decorView) }
            .flatMap { roots(it) }

    private fun nodes(): List<SemanticsNode> {
        // Lays out what changed since the last frame, as the next frame would.
        return roots().onEach { it.measureAndLayoutForTest() }.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The clickable nodes, in the order the screen composes them. */
    fun clickables(): List<SemanticsNode> = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** Types [text] into the first text field on screen. */
    fun enter(text: String) {
        val field = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no text field on screen: ${texts()}")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        advance(500)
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
