package app.remote4

import javax.net.ssl.SSLSocket

/**
 * Opens the TLS socket to the TV (port 6467), records the peer public key,
 * then sends the three length-prefixed packets back-to-back.
 */
fun connectTls(connection: AtvConnection) {
    val socket = connection.sslContext.socketFactory
        .createSocket(connection.device.ip, 6467) as SSLSocket

    socket.startHandshake()
    connection.peerKey = socket.session.peerCertificates[0].publicKey
    connection.output = socket.outputStream

    connection.output?.write(byteArrayOf(connection.firstPayload.size.toByte()))
    connection.output?.write(connection.firstPayload)
    connection.output?.write(byteArrayOf(connection.secondPayload.size.toByte()))
    connection.output?.write(connection.secondPayload)
    connection.output?.write(byteArrayOf(connection.thirdPayload.size.toByte()))
    connection.output?.write(connection.thirdPayload)
}
