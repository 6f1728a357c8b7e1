/*
 * Drives the cast page of the real navigation graph under Robolectric against a test MediaStore
 * provider. Tapping a media tile requests the read permission, lists that kind of media by file
 * and by album, and opens a tapped item with an ACTION_VIEW intent, checked by uri and MIME type.
 * Native graphics rendering lets the test find the provider's thumbnail colour in a saved
 * screenshot. A second test checks that the connect button and the gallery's cast icon start the
 * system Cast settings only once an activity resolves them.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.media.MediaStoreTestProvider
import app.navigation.NavHostScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The screen-cast page (reached by its route; RemoteTypeGridTest taps the home cards): casting media and the Cast settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class CastMediaFlowTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val screen = Screen(activity)
    /**
     * Maps file names to the content uris the provider serves, so the test can check what an
     * opened item points at.
     */
    private val uris = MediaStoreTestProvider.install()
    private lateinit var nav: NavHostController

    private fun open(route: String) {
        // The app's navigation host is set as content so the test holds its controller in nav.
        activity.setContent { nav = rememberNavController().also { NavHostScreen.Content(it) } }
        screen.advance(500)
        nav.navigate(route)
        screen.advance(1000)
    }

    /**
     * Takes the next activity Robolectric recorded as started and checks that it was a view
     * intent.
     */
    private fun nextViewed(): Pair<Any?, String?> = shadowOf(activity.application).nextStartedActivity.let {
        assertEquals(Intent.ACTION_VIEW, it.action)
        it.data to it.type
    }

    private fun showsThumbnail(): Boolean {
        val bitmap = BitmapFactory.decodeFile(screen.save("cast-media-images").path)
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The thumbnail counts as shown when any pixel exactly matches the provider's thumbnail
        // colour.
        return pixels.any { it == MediaStoreTestProvider.THUMBNAIL }
    }

    @Test
    fun aTileAsksForThePermissionThenListsItsKindByAlbumAndOpensAnItem() {
        open("casting_Screen")
        screen.tap("Photo")
        // not granted yet: the request goes out and the page stays
        val request = shadowOf(activity).lastRequestedPermission
        // The Photo tile asks only for the image permission.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        assertTrue(screen.shows("Cast media"))

        // Audio is granted here too, so the audio tile later finds its permission already given.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        screen.advance(1000)
        assertTrue(screen.shows("Images") && screen.shows("dog.png") && screen.shows("shot.png") && screen.shows("beach.jpg"))
        // Glide decodes on threads of its own
        repeat(100) { if (!showsThumbnail()) { Thread.sleep(100); screen.advance(100) } }
        assertTrue(showsThumbnail())

        screen.tap("Albums")
        assertTrue(screen.shows("Camera") && screen.shows("Screenshots"))
        screen.tap("Camera")
        assertTrue(screen.shows("dog.png") && screen.shows("beach.jpg"))
        assertFalse(screen.shows("shot.png"))
        screen.tap("dog.png")
        assertEquals(uris["dog.png"] to "image/png", nextViewed())

        // granted already: the audio tile opens its list at once, music only
        nav.popBackStack("casting_Screen", false)
        screen.advance(500)
        screen.tap("Audio")
        // the list loads on the IO dispatcher
        repeat(100) { if (!screen.shows("song.mp3")) { Thread.sleep(50); screen.advance(50) } }
        assertTrue(screen.shows("Music") && screen.shows("song.mp3"))
        assertFalse(screen.shows("ring.ogg"))
        screen.tap("song.mp3")
        assertEquals(uris["song.mp3"] to "audio/mpeg", nextViewed())
    }

    @Test
    fun screenCastOpensTheSystemCastSettings() {
        open("casting_Screen")
        screen.save("screen-cast")
        // the connect button and the gallery's cast icon open them only where the system has them
        shadowOf(activity.application).checkActivities(true)
        screen.tap("Tap to connect")
        assertNull(shadowOf(activity.application).nextStartedActivity)
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent("android.settings.CAST_SETTINGS"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "CastSettings" } })
        screen.tap("Tap to connect")
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(activity.application).nextStartedActivity.action)

        nav.navigate("mediaContent/Videos")
        screen.advance(1000)
        screen.tap("Cast")
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(activity.application).nextStartedActivity.action)
    }
}
