// Stand-in for the Roku External Control Protocol client library's device model (the library is
// not served): one Roku as its query/device-info answer describes it, at the address it answered on.
package app.device

class RokuDevice(
    @JvmField var ip: String? = null,
    @JvmField var name: String? = null,
) {
    /** The device-info's power-mode ("PowerOn", "DisplayOff", "Standby", ...). */
    @JvmField var powerState: String? = null

    override fun toString(): String = name ?: ip.orEmpty()
}
