/*
 * What delegate holds decides which role works. With a DeviceWrapper in delegate, sendOpenIntent
 * asks the device over HTTP to open a package, and sends a launch intent if that request throws.
 * As an OkHttp Callback, delegate must be a (Boolean) -> Unit that receives the result of the
 * token check. Calling a method whose expected delegate type differs throws ClassCastException.
 */
package com.bumptech.glide

import android.content.Intent
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.DeviceWrapper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Opens an app on the Android TV the wrapper holds, and reports whether a Fire TV token is still
 * valid.
 */
class RemoteDeviceController(var delegate: Any?) : Callback {

    constructor() : this(null)
    suspend fun sendOpenIntent(packageName: String, className: String) {
        // runCatching turns any exception thrown while building or running the request, network
        // errors included, into failure.
        val failure = runCatching {
            val deviceInfo = (delegate as DeviceWrapper).device?.deviceInfo
            val host = deviceInfo?.uri?.host
            val url = "http://$host:8080/open/$packageName"
            // The response is closed at once, because only whether the call threw matters.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
        }.exceptionOrNull()

        // Fall back to launching the activity directly when the HTTP request fails.
        if (failure != null) {
            val activityIntent = Intent(Intent.ACTION_MAIN).apply {
                setClassName(packageName, className)
            }
            (delegate as DeviceWrapper).device?.sendIntent(activityIntent)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        AppLog.log("checkTokenValid: Failed to connect - ${e.message}")
        (delegate as (Boolean) -> Unit)(false)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response after the callback and logging run, even if JSON parsing throws.
        response.use {
            val isValid = response.isSuccessful
            val callback = delegate as (Boolean) -> Unit
            val code = response.code
            if (isValid) {
                AppLog.log("checkTokenValid: Token is valid - Response Code: $code")
                // A successful response passes false to the callback, and a non-2xx code passes
                // true. A connection failure in onFailure also passes false.
                callback(false)
                response.body?.string()?.let {
                    val jsonResponse = JSONObject(it)
                    AppLog.log("Response Body: $jsonResponse")
                }
            } else {
                callback(true)
                AppLog.log("checkTokenValid: Token is invalid - Response Code: $code")
            }
        }
    }
}
