package app.pairing

import app.navigation.StartupActions

/** Runs [action] once the paired TV's remote connection is up. */
class PairingCallback(val action: StartupActions) : Runnable {
    override fun run() = action()
}
