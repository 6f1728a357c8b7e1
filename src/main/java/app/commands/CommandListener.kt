package app.commands

/** A command sent to a TV, and what becomes of it. */
interface CommandListener {
    fun getCommand(): String?
    fun onCommandEvent(commandEvent: CommandEvent)
}

/** Something that happened to a command. */
class CommandEvent(val command: String?)
