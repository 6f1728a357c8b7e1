package ui

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV

/** Sends the pairing code that the user typed to the Android TV that shows it. */
fun interface InputController {
    fun sendCode(tv: AndroidTV)
}
