package app.shared

import android.Manifest
import android.os.Build

/**
 * The permissions that reading one media kind needs: 8 audio, 9 images, 10 video. From Android 13
 * each kind has its own; before, all of them need the storage pair.
 */
class MediaPermissions(private val kind: Int) : () -> Array<String> {
    override fun invoke(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (kind) {
                8 -> arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                9 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                else -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            }
        } else {
            app.media.permissions
        }
}
