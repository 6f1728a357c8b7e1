/*
 * Stands in for the platform media provider under the "media" authority. install registers it with
 * Robolectric and inserts six rows through the content resolver. Each insert tags its row with the
 * kind taken from the uri's second path segment, and query filters by that same kind. openFile
 * answers any uri with a freshly written PNG, so image loading gets real bytes. Queries return
 * rows only after install has filled the table, since onCreate starts it empty.
 */
package app.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.os.ParcelFileDescriptor
import java.io.File
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment

/**
 * Test-only MediaStore: the "media" authority over one SQLite table, as the real provider keeps
 * images, videos and audio in one files table with shared ids.
 */
class MediaStoreTestProvider : ContentProvider() {
    /**
     * Assigned in onCreate; because it is lateinit, any call made before onCreate throws.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so each provider instance starts empty and
        // nothing is written to disk.
        db = SQLiteDatabase.create(null)
        // kind keeps images, videos and audio apart inside one table; AUTOINCREMENT keeps _id
        // unique across all kinds, so two kinds never share an id.
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT, _data TEXT, " +
                "_display_name TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER, is_music INTEGER)"
        )
        return true
    }

    private fun kind(uri: Uri) = uri.pathSegments[1]

    /**
     * Copies the caller's values before adding kind, so the passed ContentValues stays unchanged.
     * The result is the base uri with the new row id appended: dog.png, the third insert, gets
     * .../images/media/3.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert("files", null, ContentValues(values).apply { put("kind", kind(uri)) }))

    /**
     * The caller's selection and selectionArgs are not used: every query returns all rows of the
     * uri's kind, with the caller's projection and sort order.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        db.query("files", projection, "kind = ?", arrayOf(kind(uri)), null, null, sortOrder)

    /** Every image is a small solid square, so thumbnails show. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Each call writes a new temp file, which deleteOnExit removes when the JVM ends.
        val file = File.createTempFile("media", ".png").apply { deleteOnExit() }
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(THUMBNAIL) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The descriptor is opened read-only whatever mode the caller passed.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Reports no type for any uri, and delete and update change no rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        /** The colour of every image, which nothing else on screen has. */
        val THUMBNAIL = Color.rgb(0, 150, 136)

        /** Registers the provider and fills it: three images in two albums, a video, a song and a ringtone. */
        fun install(): Map<String, Uri> {
            // External storage is marked mounted before the provider is set up.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            // setupContentProvider creates the provider and registers it under "media", so the
            // platform MediaStore uris resolve to it.
            val resolver = Robolectric.setupContentProvider(MediaStoreTestProvider::class.java, "media").context!!.contentResolver
            // Pairs the file name with the inserted row's uri, giving the map's key and value;
            // is_music defaults to 0 unless a caller sets it.
            fun add(base: Uri, path: String, mime: String, added: Long, music: Int = 0) = path.substringAfterLast('/') to
                resolver.insert(base, ContentValues().apply {
                    put("_data", path); put("_display_name", path.substringAfterLast('/')); put("mime_type", mime)
                    put("date_added", added); put("is_music", music)
                })!!
            // The images are dated 100, 200 and 300, so newest first is dog, shot, beach. The
            // video and audio dates fall between them but are only ever queried by their own kind.
            // A repeated file name would overwrite an earlier map entry.
            return mapOf(
                add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/beach.jpg", "image/jpeg", 100),
                add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/Pictures/Screenshots/shot.png", "image/png", 200),
                add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/dog.png", "image/png", 300),
                add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/Movies/clip.mp4", "video/mp4", 150),
                add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "/sdcard/Music/song.mp3", "audio/mpeg", 120, music = 1),
                add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "/sdcard/Ringtones/ring.ogg", "audio/ogg", 130),
            )
        }
    }
}
