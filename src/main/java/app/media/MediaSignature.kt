package app.media

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/** Glide cache key of a gallery thumbnail: the item's MIME type and MediaStore id. */
data class MediaSignature(val mimeType: String, val id: Long) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$mimeType/$id".toByteArray(Key.CHARSET))
    }
}
