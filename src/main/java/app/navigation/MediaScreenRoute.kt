/*
 * Provides two composable destinations sharing one MediaViewModel. Kind 0 reads the content
 * argument, sets the category, and loads media into state before showing the tabs. Any other kind
 * filters the view model's current contents down to one album.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import android.util.Log
import app.media.MediaCategory
import app.media.MediaViewModel
import app.remote.ui.GalleryScreens
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media

// Two media destinations in one class; [kind] selects which one is shown.
class MediaScreenRoute(
    val vm: MediaViewModel,
    val nav: NavHostController,
    val kind: Int
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                // Seeded once with a copy of vm.contents; LoadMediaRoutine later replaces it.
                val mediaList = remember { mutableStateOf<List<Media>?>(vm.contents.toList()) }
                val isLoading = remember { mutableStateOf(true) }
                val contentType = entry.arguments?.getString("content")

                if (contentType != null) {
                    Log.i("compositions", "setContentType: " + contentType)
                    // Any other value leaves the previous category in place.
                    when (contentType) {
                        "Images" -> vm.category = MediaCategory.Images
                        "Videos" -> vm.category = MediaCategory.Videos
                        "Audio" -> vm.category = MediaCategory.Audio
                    }
                    // Keyed on vm, so the load runs once per view model and recomposition does not
                    // restart it.
                    val loadMedia = remember(vm) { LoadMediaRoutine(mediaList, vm, isLoading) }
                    LaunchedEffect(vm, block = loadMedia)
                }

                // Without a content argument, no load starts and isLoading stays true.
                GalleryScreens.showMediaTabs(nav, mediaList, isLoading, vm.category)
            }
            else -> {
                // This branch never reloads, so it shows whatever vm.contents held at first
                // composition.
                val mediaList = remember { mutableStateOf<List<Media>?>(vm.contents.toList()) }
                val album = entry.arguments?.getString("album")

                val isVideos = vm.category == MediaCategory.Videos
                val isAudio = vm.category == MediaCategory.Audio
                // Keeps items whose albumLabel equals the argument exactly; a missing album keeps
                // only items with a null label.
                val filtered = mediaList.value?.filter { it.albumLabel == album }

                GalleryScreens.showAlbumMedia(navigator = nav, mediaList = filtered,
                    isAudio = isAudio, isVideo = isVideos)
            }
        }
    }
}
