/*
 * Walks the IR remote: the brand list, the save prompt, key presses and a reopened saved TV, with
 * IrEmitterShadow recording each frame sent. The frames from tapped keys are compared with those a
 * fresh IrRemoteViewModel sends for the same keys from the brand's first code file. The saved row
 * is then read back from the database.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.navigation.NavHostScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.RemoteRepository
import tvremote.IrEmitterShadow
import tvremote.IrRemoteViewModel

/** Choose a brand, save it, press keys, and open the saved TV again (reached by its route; RemoteTypeGridTest taps the home cards). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IrEmitterShadow::class])
class IrRemoteFlowTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val screen = Screen(activity)

    // Screen sees the activity's window only; dialogs sit in windows of their own.
    private fun nodes() = windowNodes()

    /**
     * A node's label is its text and content descriptions joined by spaces; shows and tap match it
     * exactly.
     */
    private fun SemanticsNode.label() = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    private fun shows(text: String) = nodes().any { it.label() == text }

    /** Clicks the node labelled [text], or with [before] the clickable node just before it. */
    private fun tap(text: String, before: Boolean = false) {
        // first throws if no node has the label, and with before set the label must not be the
        // first child.
        var node = nodes().first { it.label() == text }
        if (before) node = node.parent!!.children.let { c -> c[c.indexOfFirst { it.id == node.id } - 1] }
        // Climbs to the nearest ancestor with a click action, since the label itself may not be
        // clickable.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!()
        screen.advance(500)
    }

    @Test
    fun chooseBrandSaveItPressKeysAndReopenIt() {
        // Cleared so sent holds only this test's frames.
        IrEmitterShadow.reset()
        lateinit var nav: NavHostController
        activity.setContent { nav = rememberNavController().also { NavHostScreen.Content(it) } }
        screen.advance(500)
        nav.navigate("ir_screen")
        screen.advance(1000)
        assertTrue(shows("LG") && shows("Samsung") && shows("Sony"))

        tap("Samsung")
        assertTrue(shows("Save this TV to your saved remotes?"))
        tap("Yes")
        tap("POWER")
        // The unlabelled key before VOL must send what VOL_UP sends, as the frame comparison below
        // checks.
        tap("VOL", before = true)
        tap("DIGITS")
        tap("5")
        assertTrue(shows("Samsung  1/2"))

        val vm = IrRemoteViewModel(RemoteRepository(activity), activity.application)
        vm.updateTvFile("Samsung", vm.readAssetFile("Tvs/Samsung/Samsung_1.txt"))
        listOf("POWER", "VOL_UP", "DIGIT_5").forEach { vm.onButtonPressed(it) }
        assertEquals(6, IrEmitterShadow.sent.size)
        // The first three frames come from the taps and the last three from the view model; equal
        // halves show the screen used Samsung_1's codes.
        assertEquals(IrEmitterShadow.sent.subList(3, 6), IrEmitterShadow.sent.subList(0, 3))
        RemoteRepository(activity).database.readableDatabase.rawQuery("SELECT ip, type FROM tvs", null).use {
            assertTrue(it.moveToNext())
            // The brand is stored in the ip column, with IR as the type.
            assertEquals(listOf("Samsung", "IR"), listOf(it.getString(0), it.getString(1)))
        }

        // the saved list opens a saved TV without "saved" set, so no prompt
        activity.onBackPressedDispatcher.onBackPressed()
        screen.advance(500)
        nav.navigate("irRemote/Samsung/false")
        screen.advance(1000)
        assertFalse(shows("Save this TV to your saved remotes?"))
        tap("POWER")
        // The reopened remote's power key sends the same frame as the first press.
        assertEquals(IrEmitterShadow.sent[0], IrEmitterShadow.sent.last())
    }
}
