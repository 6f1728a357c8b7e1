// Stand-in for the Roku External Control Protocol client library's requests and answer parsers (the
// library is not served): ECP over HTTP on the device's port 8060, POST keypress/<key>,
// POST launch/<app id>, GET query/apps and GET query/device-info. The port is read from the system
// property "roku.ecp.port" (8060 when it is not set), so a test can reach a stand-in device.
package app.holder

import android.util.Xml
import app.device.RokuDevice
import model.RokuApp
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.xmlpull.v1.XmlPullParser
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.TimeUnit

private val client = OkHttpClient.Builder()
    .connectTimeout(3, TimeUnit.SECONDS)
    .readTimeout(5, TimeUnit.SECONDS)
    .build()

/** The ECP base URL of the Roku at [ip], e.g. "http://192.168.1.20:8060". */
fun ecpBaseUrl(ip: String?): String = "http://$ip:${Integer.getInteger("roku.ecp.port", 8060)}"

open class EcpRequest(val ip: String?, private val path: String, private val post: Boolean) {
    /** Sends the request and returns the answer's text; throws IOException on a failure or an HTTP error. */
    fun send(): String {
        val request = Request.Builder().url("${ecpBaseUrl(ip)}/$path")
        if (post) request.post(ByteArray(0).toRequestBody())
        client.newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("ECP $path: HTTP ${response.code}")
            return response.body?.string().orEmpty()
        }
    }
}

/** POST keypress/<key>: one press of a remote key ("Home", "Lit_a", ...). */
class KeypressRequest(ip: String?, key: String) : EcpRequest(ip, "keypress/$key", true)

/** POST launch/<id>: starts the installed app with that id. */
class LaunchRequest(ip: String?, appId: String) : EcpRequest(ip, "launch/$appId", true)

/** GET query/apps when [query] is 1, else GET query/device-info. */
class DeviceRequest(ip: String?, query: Int) : EcpRequest(ip, if (query == 1) "query/apps" else "query/device-info", false)

object SearchText {
    /** A literal key: "Lit_" and "a" give "Lit_a". */
    @JvmStatic
    fun build(prefix: String, text: String): String = prefix + text
}

/**
 * Reads an ECP answer: [kind] 1 reads device-info into a [RokuDevice] at the address that answered,
 * any other kind reads query/apps into a list of [RokuApp]. Throws IOException for any other
 * document.
 */
class ResultParser(private val kind: Int) {
    fun parse(body: String, ip: String?): Any {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(body))
        var root: String? = null
        var tag: String? = null
        var appId: String? = null
        val fields = HashMap<String, String>()
        val apps = ArrayList<RokuApp>()
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        if (root == null) root = parser.name
                        tag = parser.name
                        appId = parser.getAttributeValue(null, "id")
                    }
                    XmlPullParser.TEXT -> {
                        val text = parser.text.trim()
                        if (tag == "app" && appId != null) apps.add(RokuApp(ecpBaseUrl(ip), appId, text))
                        else if (tag != null) fields[tag] = text
                    }
                    XmlPullParser.END_TAG -> tag = null
                }
            }
        } catch (e: Exception) {
            throw IOException("not an ECP answer: ${e.message}")
        }
        if (kind == 1) {
            if (root != "device-info") throw IOException("not a device-info answer: $root")
            val name = listOf("user-device-name", "friendly-device-name", "model-name")
                .firstNotNullOfOrNull { fields[it]?.ifEmpty { null } }
            return RokuDevice(ip, name).apply { powerState = fields["power-mode"] }
        }
        if (root != "apps") throw IOException("not an app list: $root")
        return apps
    }
}
