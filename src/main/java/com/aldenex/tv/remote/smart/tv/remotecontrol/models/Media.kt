/*
 * Immutable media item record; @Keep stops shrinking tools from removing or renaming it.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol.models

import android.net.Uri

import androidx.annotation.Keep

@Keep
data class Media(
    val id: Long = 0L,
    val label: String,
    val uri: Uri,
    val path: String,
    val albumLabel: String,
    val mimeType: String,
) {
    /**
     * Folds all six properties with multiplier 31, consistent with the generated equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + albumLabel.hashCode()
        result = 31 * result + mimeType.hashCode()
        return result
    }

    /**
     * Prints only id, path and MIME type, e.g. 5, /a.jpg, image/jpeg.
     */
    override fun toString(): String {
        return "$id, $path, $mimeType"
    }
}
