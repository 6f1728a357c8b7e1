/*
 * Checks that MediaViewModel, loading from MediaStoreTestProvider, returns the items of the chosen
 * category newest first. Each item should carry its parent folder as its album, along with its uri
 * and mime type. A later load should replace the view model's contents.
 */
package app.media

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaQueriesTest {
    @Test
    fun eachKindListsItsItemsNewestFirstWithTheirAlbums() {
        val uris = MediaStoreTestProvider.install()
        val vm = MediaViewModel(RuntimeEnvironment.getApplication() as Application)
        // Sets the category before each call because loadMedia takes no argument; runBlocking
        // waits for the load so the assertions see its result.
        fun load(category: MediaCategory) = runBlocking { vm.category = category; vm.loadMedia() }

        // The seeded date_added values are 300 for dog, 200 for shot and 100 for beach, so newest
        // first gives this order.
        val images = load(MediaCategory.Images)
        assertEquals(listOf("dog.png", "shot.png", "beach.jpg"), images.map { it.label })
        // the album is the file's folder
        assertEquals(listOf("Camera", "Screenshots", "Camera"), images.map { it.albumLabel })
        assertEquals(listOf(uris["dog.png"], "image/png"), listOf(images[0].uri, images[0].mimeType))

        assertEquals(listOf("clip.mp4" to uris["clip.mp4"]), load(MediaCategory.Videos).map { it.label to it.uri })
        // a ringtone is not music
        assertEquals(listOf("song.mp3" to "Music"), load(MediaCategory.Audio).map { it.label to it.albumLabel })
        // a new load replaces the last one
        assertEquals(listOf("song.mp3"), vm.contents.map { it.label })
    }
}
