package tvremote

/**
 * A key of the IR remote panel (1 to 15): sends the code that the current code-set file holds
 * under the key's name.
 */
class RemoteKeyAction(val remote: IrRemoteViewModel, val key: Int) : () -> Unit {
    override fun invoke() = remote.onButtonPressed(names[key - 1])

    companion object {
        val names = listOf(
            "POWER", "MUTE", "CH_LIST", "INPUT", "CH_UP", "CH_DOWN", "MENU", "UP", "DOWN", "OK", "LEFT", "RIGHT",
            "VOL_UP", "VOL_DOWN", "INFO"
        )
    }
}
