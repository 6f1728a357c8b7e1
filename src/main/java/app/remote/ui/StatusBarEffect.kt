/*
 * Builds plain lambdas for the remote UI. One applies the colour scheme's primary colour to the
 * status bar. The other two either set a Boolean state to true or carry out an action through a
 * router or a letter receiver.
 */
package app.remote.ui

import android.app.Activity
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The view's context must be an Activity, or the cast throws ClassCastException when the lambda
 * runs.
 */
fun StatusBarEffect(
    view: View,
    colorScheme: ColorScheme,
    isDark: Boolean
): () -> Unit = {
    val window = (view.context as Activity).window
    window.statusBarColor = colorScheme.primary.toArgb()
    val wic = WindowInsetsControllerCompat(window, view)
    wic.isAppearanceLightStatusBars = isDark
}

/**
 * condition is read when the lambda is built, so each click takes the same branch until a new
 * lambda is made.
 */
fun ShowOrRefresh(
    condition: Boolean,
    router: KeyRouter,
    c: MutableState<Boolean>
): () -> Unit = {
    if (condition) {
        c.value = true
    } else {
        router.refresh()
    }
}

fun ShowOrSendLetter(
    condition: Boolean,
    receiver: LetterReceiver,
    c: MutableState<Boolean>
): () -> Unit = {
    if (condition) {
        c.value = true
    } else {
        // Picks one random letter out of "KLMNO"
        val letter = "KLMNO".random().toString()
        // Each call may send a different one of the five letters.
        receiver.onLetter(letter)
    }
}
