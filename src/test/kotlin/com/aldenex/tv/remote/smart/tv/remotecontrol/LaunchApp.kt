package com.aldenex.tv.remote.smart.tv.remotecontrol

import androidx.activity.ComponentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): starts the app as the manifest names it, taps each text of the
 * comma-separated system property "taps" in turn ("<back>" presses back) and saves a PNG of every
 * screen to target/screens/.
 * Left out of the test suite (pom.xml); run it by name: -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LaunchApp {
    @Test
    fun launch() {
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.advance(java.lang.Long.getLong("wait", 3000))
        var step = 0
        println("screen 00: ${screen.texts()}  -> ${screen.save("%02d-start".format(step))}")
        System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { text ->
            // "<back>" presses the back button instead of tapping a text.
            if (text == "<back>") (screen.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed() else screen.tap(text)
            screen.advance(java.lang.Long.getLong("wait", 3000))
            step++
            println("screen %02d after tapping \"$text\": ${screen.texts()}  -> ${screen.save("%02d-%s".format(step, text.replace(Regex("\\W+"), "_")))}".format(step))
        }
    }
}
