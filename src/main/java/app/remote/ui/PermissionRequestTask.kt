package app.remote.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.media.AudioPermissions
import app.media.ImagePermissions
import app.media.PermissionInfo
import app.media.StoragePermissions
import app.media.VideoPermissions
import app.remote.model.RemoteViewModel
import app.state.SessionFlags
import kotlin.jvm.internal.Ref

class PermissionRequestTask(
    private val permissionHolder: Ref.ObjectRef<PermissionInfo?>,
    private val context: Context,
    private val launcher: W.X_2<*>,
    private val preferences: RemoteViewModel,
    private val requester: ActivityResultLauncher<Array<String>>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        // Variant 0 is audio and 1 is images; any other value, including a negative one, gives
        // video.
        val resolvedPermission = when (variant) {
            0 -> AudioPermissions.info
            1 -> ImagePermissions.info
            else -> VideoPermissions.info
        }
        // Stored before branching, because the else path reads it back from the holder.
        permissionHolder.element = resolvedPermission

        // Only the first permission decides the branch, and first() throws on an empty list.
        val firstPermission = resolvedPermission.permissions.first()
        if (StoragePermissions.hasPermission(context, firstPermission)) {
            launchPermissionRequest(context, launcher, permissionHolder, preferences)
        } else {
            val permissions = permissionHolder.element!!.permissions
            requester.launch(permissions)
            SessionFlags.permissionRequested = true
        }
    }
}
