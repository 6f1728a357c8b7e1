/*
 * Holds a network device's IP address, hardware address and device string.
 */
package app.holder

class NetworkDevice(
    val ipAddr: String,
    val hwAddr: String,
    val device: String,
)
