package app.remote.ui

import android.net.Uri

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media

/**
 * Kinds 0 and 1 throw on a null list, and only the else branch maps null to Uri.EMPTY. Any
 * out-of-range position still throws.
 */
class MediaUriLookup(private val mediaList: List<*>?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val position = value as Int
        when (kind) {
            0 -> return mediaList!![position]
            1 -> return (mediaList!![position] as Media).uri
            else -> return (mediaList?.get(position) as Media?)?.uri ?: Uri.EMPTY
        }
    }
}
