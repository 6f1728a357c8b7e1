// Stand-in for the Roku External Control Protocol client library's key list (the library is not
// served): each key with the name that ECP's keypress/<name> takes.
package commands

enum class RemoteKey(val code: String) {
    HOME("Home"),
    REV("Rev"),
    FWD("Fwd"),
    PLAY("Play"),
    SELECT("Select"),
    LEFT("Left"),
    RIGHT("Right"),
    DOWN("Down"),
    UP("Up"),
    BACK("Back"),
    INTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    ENTER("Enter"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    VOLUME_UP("VolumeUp"),
    POWER_OFF("PowerOff"),
    POWER_ON("PowerOn"),
    CHANNEL_UP("ChannelUp"),
    CHANNEL_DOWN("ChannelDown"),
}
