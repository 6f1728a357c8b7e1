package app.navigation

import app.discovery2.FireTvConnection
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * The Fire TV's answer to a PIN: a taken PIN gives the client token and "Pairing Successful" to
 * [resultHandler]; anything else hands on the failure.
 */
class PinCallback(private val resultHandler: (Any?) -> Unit, private val tv: FireTvConnection) : Callback {
    override fun onFailure(call: Call, e: IOException) = resultHandler(e.message.orEmpty())

    override fun onResponse(call: Call, response: Response) = response.use {
        val body = it.body?.string().orEmpty()
        if (it.isSuccessful) {
            tv.paired(JSONObject(body).getString("description"))
            resultHandler("Pairing Successful")
        } else {
            Flags.pinInvalid = true
            resultHandler(body)
        }
    }
}
