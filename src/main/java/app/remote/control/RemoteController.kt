package app.remote.control

/** What the smart remote's keys do on the connected TV. */
interface RemoteController {
    fun sendText(text: String)
    fun sendNumber(number: String)
    fun power()
    fun mute()

    /** A locked control was tapped. */
    fun unlock()

    /** A swipe or tap on the touchpad, as the key code of its direction or OK. */
    fun swipe(gesture: Int)
    fun back()
    fun home()
    fun volumeUp()
    fun volumeDown()
    fun channelUp()
    fun channelDown()
    fun up()
    fun down()
    fun left()
    fun right()
    fun ok()
    fun previous()
    fun rewind()
    fun play()
    fun forward()
    fun next()
}
