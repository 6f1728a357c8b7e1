// Stand-in for Firebase Remote Config (not served). No server can be reached, so it serves the
// app's in-app defaults (an XML defaults map) and completes fetchAndActivate with nothing new.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig internal constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    var settings = FirebaseRemoteConfigSettings(43200L)
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a `<defaultsMap>` of `<entry><key/><value/></entry>` from res/xml. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
                XmlPullParser.END_TAG -> tag = null
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** No backend: nothing new is activated, so the task completes with false. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = defaults[key].let { it == "true" || it == "1" }

    fun getLong(key: String): Long = defaults[key]?.toLongOrNull() ?: 0L

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseRemoteConfig =
            instance?.takeIf { it.context === context } ?: FirebaseRemoteConfig(context).also { instance = it }
    }
}
