/*
 * OkHttp callback that only logs how a fired command request ended. It exposes the command text
 * through CommandListener.
 */
package app.remote

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.commands.CommandEvent
import app.commands.CommandListener
import java.io.IOException

class FireCommandCallback() : Callback, CommandListener {



    @JvmField
    var command: String? = null

    /**
     * Kind 2 requires a non-null command and throws NullPointerException otherwise; any other kind
     * accepts null.
     */
    constructor(command: String?, kind: Int):this()
    {
        when (kind) {
            2 -> this.command = command!!
            else -> this.command = command
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        Log.e("PinConnectionUtils", "onFailure:<---FireCommand Failure---> " + e.message)
        Log.d("PinConnectionUtils", "onFailure:fireCommand<---KeyAction Up--->" )

    }
    override fun onResponse(call: Call, response: Response) {
        val statusCode = response.code
        try {
            // The whole body is read as a string for the log line. An exception while reading is
            // caught below and only logged.
            val body = response.body
            val keyAction = body?.string()
            Log.d(
                "PinConnectionUtils",
                "onResponse:<---FireCommand Success---> Command: $command keyAction: \n$keyAction<---Response Code--->$statusCode"
            )
            // Any 2xx code counts as success; every other code falls through to a second log line.
            if (statusCode >= 200 && statusCode < 300) {
                Log.d("PinConnectionUtils", "onResponse:fireCommand<---KeyAction Down---> " )
                return
            }
            Log.d(
                "PinConnectionUtils",
                "onResponse:<---KeyAction Down---> "
            )
        } catch (e: Exception) {
            Log.e(
                "PinConnectionUtils",
                "onResponse:<---Exception in FireCommand---> " + e.message
            )

        }
    }

    override fun getCommand() = command
    override fun onCommandEvent(commandEvent: CommandEvent) {

    }

}
