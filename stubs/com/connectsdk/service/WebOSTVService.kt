// Stand-in for ConnectSDK's webOS service (ConnectSDK is not served by any registry): LG webOS TVs
// over their WebSocket API (port 3000, "ssap" requests as JSON). Registering with PIN pairing
// makes the TV show a PIN, which sendPairingKey sends back; the client key the TV then gives is
// kept on the phone (the app's settings, through DiscoveryManager.init), so that a later start
// registers without a PIN. Keys go through the TV's pointer-input socket, text to its keyboard.
package com.connectsdk.service

import com.connectsdk.core.AppInfo
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * Replies and listener calls arrive on OkHttp's socket thread, unlike ConnectSDK, which posts them
 * to the main thread; there is also no disconnect, so the socket stays open until it fails and is
 * not reopened.
 */
class WebOSTVService(ipAddress: String) : DeviceService(ipAddress),
    Launcher, VolumeControl, MediaControl, KeyControl, TVControl, PowerControl, TextInputControl {

    private val client = OkHttpClient()
    private var socket: WebSocket? = null
    private var pointer: WebSocket? = null
    private val ids = AtomicInteger()
    private val pending = ConcurrentHashMap<String, (JSONObject?, String?) -> Unit>()
    @Volatile private var registered = false
    override val isConnected get() = registered

    override fun connect() {
        socket = client.newWebSocket(Request.Builder().url("ws://$ipAddress:3000/").build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                val payload = JSONObject().put("pairingType", if (pairingType == PairingType.PIN_CODE) "PIN" else "PROMPT")
                clientKeys.getString(ipAddress, null)?.let { payload.put("client-key", it) }
                webSocket.send(JSONObject().put("type", "register").put("id", "register").put("payload", payload).toString())
            }

            override fun onMessage(webSocket: WebSocket, text: String) = receive(JSONObject(text))

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                val wasRegistered = registered
                registered = false
                if (wasRegistered) listener?.onDisconnect(this@WebOSTVService, Error(t))
                else listener?.onConnectionFailure(this@WebOSTVService, Error(t))
            }
        })
    }

    private fun receive(message: JSONObject) {
        val id = message.optString("id")
        val payload = message.optJSONObject("payload")
        when (message.optString("type")) {
            "registered" -> {
                payload?.optString("client-key")?.let { clientKeys.edit().putString(ipAddress, it).apply() }
                registered = true
                if (pairingType == PairingType.PIN_CODE) listener?.onPairingSuccess(this)
                listener?.onConnectionSuccess(this)
            }
            "error" -> {
                val callback = pending.remove(id)
                if (callback != null) callback(null, message.optString("error"))
                else listener?.onPairingFailed(this, Error(message.optString("error")))
            }
            "response" -> {
                if (id == "register") {
                    if (payload?.optString("pairingType") == "PIN") listener?.onPairingRequired(this, PairingType.PIN_CODE, null)
                } else {
                    pending.remove(id)?.invoke(payload, null)
                }
            }
        }
    }

    /**
     * A command sent while no socket is open fails at once on the caller's thread with "not
     * connected"; ConnectSDK would deliver that error on the main thread.
     */
    private fun request(uri: String, payload: JSONObject? = null, listener: ResponseListener<*>?, result: (JSONObject) -> Any? = { it }) {
        val id = "req_" + ids.incrementAndGet()
        pending[id] = { answer, error ->
            @Suppress("UNCHECKED_CAST")
            val target = listener as ResponseListener<Any?>?
            if (answer != null) result(answer).let { target?.onSuccess(it) } else target?.onError(ServiceCommandError(error))
        }
        val message = JSONObject().put("type", "request").put("id", id).put("uri", uri)
        if (payload != null) message.put("payload", payload)
        if (socket?.send(message.toString()) != true) pending.remove(id)?.invoke(null, "not connected")
    }

    /** A wrong PIN is reported to the service's listener as a failed pairing. */
    override fun sendPairingKey(pairingKey: String) =
        request("ssap://pairing/setPin", JSONObject().put("pin", pairingKey), object : ResponseListener<Any?> {
            override fun onSuccess(obj: Any?) {}
            override fun onError(error: ServiceCommandError?) = listener?.onPairingFailed(this@WebOSTVService, Error(error?.message)) ?: Unit
        })

    private fun button(name: String, listener: ResponseListener<Any?>?) {
        pointer?.let { if (it.send("type:button\nname:$name\n\n")) return listener?.onSuccess(null) ?: Unit }
        request("ssap://com.webos.service.networkinput/getPointerInputSocket", null, null) { answer ->
            val opened = client.newWebSocket(Request.Builder().url(answer.getString("socketPath")).build(), object : WebSocketListener() {})
            pointer = opened
            if (opened.send("type:button\nname:$name\n\n")) listener?.onSuccess(null) else fail(listener, "no pointer socket")
        }
    }

    override fun getAppList(listener: Launcher.AppListListener) = request("ssap://com.webos.applicationManager/listApps", null, listener) { answer ->
        val apps = answer.getJSONArray("apps")
        (0 until apps.length()).map { apps.getJSONObject(it).let { app -> AppInfo(app.getString("id"), app.getString("title")) } }
    }

    override fun launchApp(appId: String, listener: ResponseListener<Any?>?) =
        request("ssap://system.launcher/launch", JSONObject().put("id", appId), listener)

    override fun volumeUp(listener: ResponseListener<Any?>?) = request("ssap://audio/volumeUp", null, listener)
    override fun volumeDown(listener: ResponseListener<Any?>?) = request("ssap://audio/volumeDown", null, listener)
    override fun getMute(listener: VolumeControl.MuteListener) = request("ssap://audio/getStatus", null, listener) { it.getBoolean("mute") }
    override fun setMute(isMute: Boolean, listener: ResponseListener<Any?>?) =
        request("ssap://audio/setMute", JSONObject().put("mute", isMute), listener)

    override fun play(listener: ResponseListener<Any?>?) = request("ssap://media.controls/play", null, listener)
    override fun pause(listener: ResponseListener<Any?>?) = request("ssap://media.controls/pause", null, listener)
    override fun rewind(listener: ResponseListener<Any?>?) = request("ssap://media.controls/rewind", null, listener)
    override fun fastForward(listener: ResponseListener<Any?>?) = request("ssap://media.controls/fastForward", null, listener)
    override fun getPlayState(listener: MediaControl.PlayStateListener) =
        request("ssap://com.webos.media/getForegroundAppInfo", null, listener) { answer ->
            when (answer.optJSONArray("foregroundAppInfo")?.optJSONObject(0)?.optString("playState")) {
                "playing" -> MediaControl.PlayStateStatus.Playing
                "paused" -> MediaControl.PlayStateStatus.Paused
                else -> MediaControl.PlayStateStatus.Unknown
            }
        }

    override fun up(listener: ResponseListener<Any?>?) = button("UP", listener)
    override fun down(listener: ResponseListener<Any?>?) = button("DOWN", listener)
    override fun left(listener: ResponseListener<Any?>?) = button("LEFT", listener)
    override fun right(listener: ResponseListener<Any?>?) = button("RIGHT", listener)
    override fun ok(listener: ResponseListener<Any?>?) = button("ENTER", listener)
    override fun back(listener: ResponseListener<Any?>?) = button("BACK", listener)
    override fun home(listener: ResponseListener<Any?>?) = button("HOME", listener)

    override fun channelUp(listener: ResponseListener<Any?>?) = request("ssap://tv/channelUp", null, listener)
    override fun channelDown(listener: ResponseListener<Any?>?) = request("ssap://tv/channelDown", null, listener)
    override fun powerOff(listener: ResponseListener<Any?>?) = request("ssap://system/turnOff", null, listener)
    override fun sendText(input: String) = request("ssap://com.webos.service.ime/insertText", JSONObject().put("text", input).put("replace", 0), null)

    /** The key each TV gave on pairing, by its address. */
    private val clientKeys get() = DiscoveryManager.context!!.getSharedPreferences("connectsdk_webos_keys", 0)
}
