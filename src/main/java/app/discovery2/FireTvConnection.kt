/*
 * Talks to a Fire TV over HTTPS. displayPin asks the TV to show a PIN. paired stores the client
 * token, reports the connection and requests the app list. sendKey and launchApp then post
 * commands. Every request goes through post, and post adds the client token only after paired has
 * set it.
 */
package app.discovery2

import android.annotation.SuppressLint
import android.view.KeyEvent
import app.remote.FireCommandCallback
import app.security.TrustAllManager
import app.holder.FireTvAppListCallback
import http.AppListState
import javax.net.ssl.SSLContext
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * A Fire TV's local REST API (HTTPS on port 8080, the TV's own certificate): the PIN it shows, the
 * client token that the PIN is exchanged for, then keys, media keys, text and apps.
 */
class FireTvConnection(val ip: String, val name: String, private val onPaired: (FireTvConnection) -> Unit) {
    /**
     * Null until paired runs. While it is null, post sends only the API key header.
     */
    @Volatile var token: String? = null
    /**
     * Filled by the app-list request that paired starts.
     */
    val appList = AppListState()

    /**
     * The client accepts any server certificate and any host name, so the TV's own certificate on
     * its IP address is accepted.
     */
    @SuppressLint("CustomX509TrustManager")
    val client: OkHttpClient = OkHttpClient.Builder().run {
        val trustAll = TrustAllManager()
        sslSocketFactory(SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }.socketFactory, trustAll)
        hostnameVerifier { _, _ -> true }
        build()
    }

    /**
     * Builds the URL from the TV's IP and port 8080 and sends the body as JSON. enqueue makes the
     * call asynchronous, so the callback runs later, off the calling thread.
     */
    private fun post(path: String, body: JSONObject, callback: Callback) {
        val request = Request.Builder().url("https://$ip:8080$path")
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .header("x-api-key", "0987654321")
        token?.let { request.header("x-client-token", it) }
        client.newCall(request.build()).enqueue(callback)
    }

    /** Asks the TV to show its PIN; [shown] hears whether it did. */
    fun displayPin(shown: (Boolean) -> Unit) = post("/v1/FireTV/pin/display", JSONObject().put("friendlyName", "Smart TV Remote"),
        object : Callback {
            // A network failure reports false, the same as an error response.
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) = shown(false)
            // use closes the response. Any non-2xx status reports false.
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) = response.use { shown(it.isSuccessful) }
        })

    /** The TV took the PIN and gave [clientToken]. */
    fun paired(clientToken: String) {
        // The token is set before onPaired, so any command sent from onPaired already carries it.
        token = clientToken
        onPaired(this)
        // A GET request that sets both headers directly instead of going through post.
        val request = Request.Builder().url("https://$ip:8080/v1/FireTV/apps").header("x-api-key", "0987654321")
            .header("x-client-token", clientToken).build()
        client.newCall(request).enqueue(FireTvAppListCallback(appList))
    }

    /** An Android key code as the TV's action, or a media key. */
    fun sendKey(keyCode: Int) {
        // Rewind and fast-forward both become "scan", and the body's direction tells them apart.
        // For example, KEYCODE_MEDIA_REWIND posts to /v1/media?action=scan with
        // {"direction":"back"}.
        val media = mapOf(
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE to "play", KeyEvent.KEYCODE_MEDIA_REWIND to "scan", KeyEvent.KEYCODE_MEDIA_FAST_FORWARD to "scan",
        )[keyCode]
        if (media != null) {
            val body = if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) JSONObject()
                else JSONObject().put("direction", if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) "back" else "forward")
            return post("/v1/media?action=$media", body, FireCommandCallback(media, 1))
        }
        // A key code found in neither map is dropped and nothing is sent.
        val action = ACTIONS[keyCode] ?: return
        post("/v1/FireTV?action=$action", JSONObject(), FireCommandCallback(action, 1))
    }

    fun launchApp(appId: String) = post("/v1/FireTV/app/$appId", JSONObject(), FireCommandCallback(appId, 1))

    private companion object {
        // Maps Android key codes to the TV's action names. For example, KEYCODE_POWER sends
        // "sleep".
        val ACTIONS = mapOf(
            KeyEvent.KEYCODE_DPAD_UP to "dpad_up",
            KeyEvent.KEYCODE_DPAD_DOWN to "dpad_down",
            KeyEvent.KEYCODE_DPAD_LEFT to "dpad_left",
            KeyEvent.KEYCODE_DPAD_RIGHT to "dpad_right",
            KeyEvent.KEYCODE_DPAD_CENTER to "select",
            KeyEvent.KEYCODE_BACK to "back",
            KeyEvent.KEYCODE_HOME to "home",
            KeyEvent.KEYCODE_MENU to "menu",
            KeyEvent.KEYCODE_VOLUME_UP to "volume_up",
            KeyEvent.KEYCODE_VOLUME_DOWN to "volume_down",
            KeyEvent.KEYCODE_MUTE to "mute",
            KeyEvent.KEYCODE_POWER to "sleep",
        )
    }
}
