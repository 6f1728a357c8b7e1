package control

import android.util.Base64
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * A Samsung TV's remote control channel: a WebSocket on port 8001, reached by the TV's address,
 * that takes key names ("KEY_HOME", …).
 */
class Controller(private val onConnected: (String) -> Unit) {
    private val client = OkHttpClient()
    private var socket: WebSocket? = null

    /** [callback] hears true once the TV accepts the channel, false when it can't be opened. */
    fun connectToSamsungTv(ip: String, callback: (Boolean) -> Any?) {
        socket?.close(1000, null)
        val name = Base64.encodeToString("Smart TV Remote".toByteArray(), Base64.NO_WRAP)
        val request = Request.Builder().url("ws://$ip:8001/api/v2/channels/samsung.remote.control?name=$name").build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                if (JSONObject(text).optString("event") == "ms.channel.connect") {
                    onConnected(ip)
                    callback(true)
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                callback(false)
            }
        })
    }

    fun send(key: String) {
        val params = JSONObject().put("Cmd", "Click").put("DataOfCmd", key).put("Option", "false").put("TypeOfRemote", "SendRemoteKey")
        socket?.send(JSONObject().put("method", "ms.remote.control").put("params", params).toString())
    }
}
