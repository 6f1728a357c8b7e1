/*
 * A click callback picks a media kind from its variant and records it in a shared ObjectRef. It
 * opens the gallery at once when the first permission of that kind is granted; otherwise it
 * launches the permission request and sets SessionFlags.permissionRequested. openMediaGallery
 * reads the same holder inside the callback it gives to AdManager.showInterstitialAd and navigates
 * to the mediaContent route for that kind.
 */
package app.remote.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ads.AdManager
import app.media.MediaCategory
import app.media.hasPermission
import app.state.SessionFlags
import kotlin.jvm.internal.Ref

class PermissionRequestTask(
    private val permissionHolder: Ref.ObjectRef<MediaCategory?>,
    private val context: Context,
    private val adLoading: MutableState<Boolean>,
    private val navController: NavHostController,
    private val requester: ActivityResultLauncher<Array<String>>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        // Variant 0 means Audio and 1 means Images; any other value, such as 2 or 7, means Videos.
        val category = when (variant) {
            0 -> MediaCategory.Audio
            1 -> MediaCategory.Images
            else -> MediaCategory.Videos
        }
        permissionHolder.element = category

        // Only the first listed permission decides the branch, and first() throws
        // NoSuchElementException if the list is empty.
        val firstPermission = category.permissions.first()
        if (context.hasPermission(firstPermission)) {
            openMediaGallery(context, adLoading, permissionHolder, navController)
        } else {
            val permissions = permissionHolder.element!!.permissions
            requester.launch(permissions)
            // The flag is set only on the request path, after launch returns.
            SessionFlags.permissionRequested = true
        }
    }
}

/**
 * Shows the interstitial, then opens the gallery of the media kind in [permissionHolder]; [adLoading]
 * shows while the ad loads.
 */
fun openMediaGallery(
    context: Context,
    adLoading: MutableState<Boolean>,
    permissionHolder: Ref.ObjectRef<MediaCategory?>,
    navController: NavHostController,
) {
    AdManager.showInterstitialAd(context, adLoading) {
                try {
                    // The holder must hold a media kind; a failed cast or any exception from
                    // navigate is caught.
                    when (permissionHolder.element as MediaCategory) {
                        MediaCategory.Images -> {
                            // Each route is "mediaContent/" plus the kind's name, for example
                            // "mediaContent/Images".
                            navController.navigate("mediaContent/" + "Images")
                        }
                        MediaCategory.Videos -> {
                            navController.navigate("mediaContent/" + "Videos")
                        }
                        MediaCategory.Audio -> {
                            navController.navigate("mediaContent/" + "Audio")
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
    }
}
