/*
 * Holds the storage permission names and the lazily built permission arrays for audio, image and
 * video. The extension function reports whether this Context has been granted a single permission.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.shared.MediaPermissions

/**
 * Read and write access to external storage, grouped in one array.
 */
val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Each lazy runs its MediaPermissions only on first access.
 */
val audioLazy: Lazy<Array<String>> = lazy(MediaPermissions(8))

val imageLazy: Lazy<Array<String>> = lazy(MediaPermissions(9))

val videoLazy: Lazy<Array<String>> = lazy(MediaPermissions(10))

fun Context.hasPermission(permission: String): Boolean {
    return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
