/*
 * Turns a Fire TV's app list reply, a JSON array of app objects, into the channel list held by
 * [appList]. OkHttp calls onFailure or onResponse once per request, and neither reports back
 * except through the log, so callers see the result only in appList.channels.
 */
package app.holder

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.ChannelListModel
import com.bumptech.glide.AppLog
import http.AppListState
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray

/** The answer to a Fire TV's app list request, parsed into [appList]. */
class FireTvAppListCallback(val appList: AppListState) : Callback {

    /**
     * A transport failure only logs, and the list keeps its earlier contents.
     */
    override fun onFailure(call: Call, e: IOException) {
        AppLog.log("fetchApps: <---Failure---> ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx status returns before the body is read, leaving the list as it was.
        if (!response.isSuccessful) {
            AppLog.log("fetchApps: <---Failed Response Code---> ${response.code}")
            return
        }

        // A null body leaves the channel list untouched.
        response.body?.let { body ->
            val s = body.string()
            try {
                val jsonArray = JSONArray(s)
                AppLog.log("fetchApps: <---Success Response---> $jsonArray")

                // The old entries are cleared only after the text parses as an array. A missing
                // key in a later object then throws mid-loop, which leaves just the entries added
                // before it.
                appList.channels.clear()
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    appList.channels.add(
                        ChannelListModel(
                            jsonObject.getString("appId"),
                            jsonObject.getString("name"),
                            jsonObject.getString("iconArtSmallUri"),
                            jsonObject.getString("appId"),
                            jsonObject.getBoolean("isInstalled"),
                            jsonObject.getString("iconArtSmallUri")
                        )
                    )
                }

                AppLog.log("fetchApps: <---Parsed Channels---> ${appList.channels}")
            } catch (e: Exception) {
                AppLog.log("fetchApps: <---Exception in Parsing Response---> ${e.message}")
            }
        }
    }
}
