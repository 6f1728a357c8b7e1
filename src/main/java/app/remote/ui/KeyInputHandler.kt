package app.remote.ui

import android.util.Log
import app.remote.FireCommandCallback
import app.remote3.KeyRouter
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import com.connectsdk.service.capability.TextInputControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * In menu mode the text must parse as an Int, or parseInt throws NumberFormatException. Otherwise
 * "-5" goes to the router and any other text to the chosen TV: an LG's text input, or the Fire TV
 * text endpoint.
 */
fun KeyInputHandler(router: KeyRouter, showMenu: Boolean): (String) -> Unit =
    { text: String ->
        if (showMenu) {
            router.onButtonPressed(Integer.parseInt(text))
        } else {
            Log.i("Searching", "RemoteView: $text")
            if (text == "-5") {
                router.onButtonPressed(-5)
            } else {
                val viewModel = router.mainViewModel
                if (text == "-5") {
                    viewModel.sendKeyCode(-5)
                } else if (viewModel.tvType.value == TvType.LG) {
                    viewModel.connectedDevice?.getCapability(TextInputControl::class.java)?.sendText(text)
                } else {
                    // Only the Fire TV that is chosen gets the text, not one used before.
                    val fireConnection = viewModel.fireTvConnection.takeIf { viewModel.tvType.value == TvType.FIRETV }
                    if (fireConnection != null) {
                        val fireIp = fireConnection.ip
                        // With an empty IP the command is only logged, and nothing is sent.
                        if (fireIp.isEmpty()) {
                            Log.e("PinConnectionUtils", "fireCommand:<---Activity OR IP null---> $fireIp")
                        } else {
                            val fireTVToken = fireConnection.token
                            val jsonObject = JSONObject()
                            // A failed put is only logged, and the send below still goes ahead.
                            try {
                                jsonObject.put("text", text)
                            } catch (e: JSONException) {
                                Log.e("PinConnectionUtils", "keyboardText:<---Exception---> ${e.message}")
                            }
                            // Empty text or a null token skips the request without any log.
                            if (text.isNotEmpty()) {
                                if (fireTVToken != null) {
                                    val mediaType = "application/json; charset=utf-8".toMediaType()
                                    val body = jsonObject.toString().toRequestBody(mediaType)
                                    val builder = Request.Builder()
                                    val url = "https://" + fireIp + ":8080/v1/FireTV/text"
                                    builder.url(url)
                                    builder.post(body)
                                    builder.addHeader("x-api-key", "YOUR_API_KEY")
                                    builder.addHeader("x-client-token", fireTVToken)
                                    val request = builder.build()
                                    val client = fireConnection.client
                                    val networkCallback = FireCommandCallback(text, 1)
                                    // The call runs asynchronously on OkHttp's dispatcher, and
                                    // FireCommandCallback gets the result together with the sent text.
                                    client.newCall(request).enqueue(networkCallback)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
