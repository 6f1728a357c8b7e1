package app.remote.ui

import android.net.Uri

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media

/**
 * Indexes 0 and 1 throw on a null list, and only the else branch maps null to Uri.EMPTY. Any
 * out-of-range position still throws.
 */
class MediaUriLookup(private val mediaList: List<*>?, private val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val it = p1 as Int
        when (index) {
            0 -> return mediaList!![it]
            1 -> return (mediaList!![it] as Media).uri
            else -> return (mediaList?.get(it) as Media?)?.uri ?: Uri.EMPTY
        }
    }
}
