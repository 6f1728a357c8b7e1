/*
 * Builds, on invoke, a cold Flow of Media items for one media kind read from the device's
 * MediaStore. The three branches follow the same path. Each fetches the Application from the view
 * model, and on each collection checks that external storage is mounted and queries the external
 * content URI sorted newest first. It then walks the cursor row by row, reading id, path, name,
 * folder and MIME type, picks a content URI from the MIME prefix, emits a Media and closes the
 * cursor in finally. The audio branch also reads IS_MUSIC and falls back to the Files URI instead
 * of another media table.
 */
package app.media

import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * kind selects the media kind: 0 gives images, 1 gives videos, and any other value gives audio.
 */
class MediaStoreQuery(private val viewModel: MediaViewModel, private val kind: Int) : () -> Flow<Media> {
    /**
     * Each call builds a new flow, and kind was fixed at construction, so a query object always
     * yields the same kind.
     */
    override fun invoke(): Flow<Media> {
        return when (kind) {
            0 -> {
                // The Application context is fetched when invoke runs and captured by the flow, so
                // every later collection reuses it.
                val context = viewModel.getApplication<Application>()
                // The flow is cold, so the query runs again on every collect; unmounted storage
                // yields an empty flow.
                flow {
                    // The state must equal MEDIA_MOUNTED exactly, so read-only or removed storage
                    // also ends the flow before any query.
                    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return@flow
                    val projection = arrayOf(
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.MIME_TYPE
                    )

                    // API O and later sort by DATE_ADDED through a query-argument Bundle; older
                    // versions sort by DATE_MODIFIED through a sort string. Both sort newest
                    // first.
                    val query =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The Bundle overload of ContentResolver.query only exists from API
                            // 26, which is why the sort goes through query arguments only behind
                            // this check.
                            val queryArgs = Bundle().apply {
                                putStringArray(
                                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                                    arrayOf(MediaStore.Images.Media.DATE_ADDED)
                                )
                                putInt(
                                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                                )
                            }
                            // The trailing null is the CancellationSignal, so an in-flight query
                            // is not cancelled when the collector stops.
                            context.contentResolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                queryArgs,
                                null,
                            )
                        } else {
                            // Builds the order clause, for example "date_modified DESC".
                            val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                            context.contentResolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                null,
                                null,
                                sortOrder
                            )
                        }

                    // A null cursor gives a length of zero, so nothing is emitted.
                    val len = query?.count ?: 0

                    try {
                        // Rows are visited by position, so a len of 3 reads positions 0, 1 and 2
                        // in the provider's sort order.
                        for (k in 0 until len) {
                            // Moving to row k before each read is what makes the getters below
                            // return that row's values.
                            query?.moveToPosition(k)

                            // getColumnIndex returns -1 rather than throwing when DATA is missing,
                            // which is what the guard below tests.
                            val columnIndex = query?.getColumnIndex(MediaStore.Images.Media.DATA) ?: -1
                            // The DATA column index is the same for every row, so rows are either all
                            // read or all skipped.
                            if (columnIndex == -1 || query == null) continue

                            // A missing _ID, DATA, DISPLAY_NAME or MIME_TYPE column makes
                            // getColumnIndexOrThrow throw IllegalArgumentException, which leaves
                            // the flow after the finally block closes the cursor.
                            val id = query.getLong(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Images.Media._ID
                                )
                            )
                            // DATA holds the file path, which feeds both the Media item and the
                            // folder fallback below.
                            val data = query.getString(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Images.Media.DATA
                                )
                            )
                            // DISPLAY_NAME is the file name as shown to users, stored as the
                            // item's name.
                            val name = query.getString(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Images.Media.DISPLAY_NAME
                                )
                            )
                            // Reached when the bucket column is absent, which makes
                            // getColumnIndexOrThrow throw, or when its value is null, which makes !!
                            // throw.
                            val folder = try {
                                query.getString(
                                    query.getColumnIndexOrThrow(
                                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                                    )
                                )!!
                            } catch (e: Exception) {
                                // Fall back to the parent directory name of the file path
                                val pathParts = data.split("/")
                                // Example: ".../DCIM/Camera/a.jpg" splits so that the second-to-last
                                // part is "Camera".
                                pathParts[pathParts.size - 2]
                            }
                            // The MIME type decides the content URI below and is stored on the
                            // item unchanged.
                            val mimeType = query.getString(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Images.Media.MIME_TYPE
                                )
                            )

                            // Image rows keep this base URI, so an image/png row with id 7 ends as
                            // the Images URI with 7 appended.
                            var uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                            // Rows whose MIME type does not start with "image" get a Video content URI
                            // instead.
                            if (!mimeType.startsWith("image"))
                                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                            // Example: id 42 is appended to the base URI, giving ".../media/42".
                            val itemUri = ContentUris.withAppendedId(uri, id)

                            // Argument order is id, display name, content URI, file path, folder
                            // and MIME type.
                            val media = Media(id, name, itemUri, data, folder, mimeType)

                            // emit suspends until the collector has handled the item, and if the
                            // collector cancels, the exception leaves emit and passes through the
                            // finally block.
                            emit(media)
                        }
                    } finally {
                        // Closed however the rows end: all emitted, the collector stopped early,
                        // or a read threw.
                        query?.close()
                    }
                }
            }
            // Kind 1 builds the video flow, and its context is fetched at invoke time just as in
            // the image branch.
            1 -> {
                val context = viewModel.getApplication<Application>()
                flow {
                    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return@flow
                    // These four columns are read back by name in the loop, not by their position
                    // in this array.
                    val projection = arrayOf(
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.MIME_TYPE
                    )

                    // Same steps as the image query, but with the Video columns and no duplicated
                    // projection entry.
                    val query =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val queryArgs = Bundle().apply {
                                putStringArray(
                                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                                    arrayOf(MediaStore.Video.Media.DATE_ADDED)
                                )
                                putInt(
                                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                                )
                            }
                            context.contentResolver.query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                queryArgs,
                                null,
                            )
                        } else {
                            // On versions before API 26 the provider applies this order clause to
                            // the Video table.
                            val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
                            context.contentResolver.query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                null,
                                null,
                                sortOrder
                            )
                        }

                    // The count is read once, before the loop, so the loop length does not change
                    // while rows are emitted.
                    val len = query?.count ?: 0

                    // The try starts after the count is read, so the finally block closes the
                    // cursor for every row outcome.
                    try {
                        for (k in 0 until len) {
                            query?.moveToPosition(k)

                            val columnIndex = query?.getColumnIndex(MediaStore.Video.Media.DATA) ?: -1
                            // This is the same guard as in the image loop: a missing DATA column
                            // skips every row, and a null cursor never gets here because len is
                            // then zero.
                            if (columnIndex == -1 || query == null) continue

                            val id = query.getLong(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Video.Media._ID
                                )
                            )
                            // The DATA path is stored on the item and, when the bucket read fails,
                            // split to find the folder.
                            val data = query.getString(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Video.Media.DATA
                                )
                            )
                            val name = query.getString(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Video.Media.DISPLAY_NAME
                                )
                            )
                            // The catch covers Exception, so both IllegalArgumentException from
                            // the index lookup and NullPointerException from !! lead to the path
                            // fallback.
                            val folder = try {
                                query.getString(
                                    query.getColumnIndexOrThrow(
                                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                                    )
                                )!!
                            } catch (e: Exception) {
                                // Fall back to the parent directory name of the file path
                                val pathParts = data.split("/")
                                // Example: ".../Movies/clip.mp4" gives "Movies".
                                pathParts[pathParts.size - 2]
                            }
                            // A MIME value such as "image/jpeg" from the video table is the case
                            // that switches to the Images URI below.
                            val mimeType = query.getString(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Video.Media.MIME_TYPE
                                )
                            )

                            // Video rows keep this base URI, so a video/mp4 row with id 15 becomes
                            // the Video URI with 15 appended.
                            var uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                            // Rows whose MIME type does not start with "video" get an Images content
                            // URI.
                            if (!mimeType.startsWith("video"))
                                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                            val itemUri = ContentUris.withAppendedId(uri, id)

                            val media = Media(id, name, itemUri, data, folder, mimeType)

                            // Emitted items reach the collector newest first, following the cursor
                            // order.
                            emit(media)
                        }
                    } finally {
                        // This runs once per collection, closing the cursor that this collection
                        // opened.
                        query?.close()
                    }
                }
            }
            else -> {
                // Any kind other than 0 or 1, including negative values, lands in this audio
                // branch.
                val context = viewModel.getApplication<Application>()

                flow {
                    // Audio follows the same mounted-storage rule, giving an empty flow otherwise.
                    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return@flow
                    val projection = arrayOf(
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.MIME_TYPE,
                        MediaStore.Audio.Media.IS_MUSIC
                    )

                    // Same steps again for audio, with IS_MUSIC added to the projection so
                    // non-music rows can be filtered out.
                    val query =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val queryArgs = Bundle().apply {
                                putStringArray(
                                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                                    arrayOf(MediaStore.Audio.Media.DATE_ADDED)
                                )
                                putInt(
                                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                                )
                            }
                            context.contentResolver.query(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                queryArgs,
                                null,
                            )
                        } else {
                            // Before API 26 audio sorts by DATE_MODIFIED, so the order can differ
                            // from the DATE_ADDED order used on newer devices.
                            val sortOrder = "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"
                            context.contentResolver.query(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                null,
                                null,
                                sortOrder
                            )
                        }

                    // A null cursor from the provider gives 0 here, so the loop and emissions are
                    // skipped and only the finally block runs.
                    val len = query?.count ?: 0

                    try {
                        for (k in 0 until len) {
                            query?.moveToPosition(k)

                            // Audio rows use the same all-or-nothing DATA guard as the other
                            // branches.
                            val columnIndex = query?.getColumnIndex(MediaStore.Audio.Media.DATA) ?: -1
                            if (columnIndex == -1 || query == null) continue

                            val id = query.getLong(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media._ID
                                )
                            )
                            val data = query.getString(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DATA
                                )
                            )
                            val name = query.getString(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DISPLAY_NAME
                                )
                            )
                            val folder = try {
                                query.getString(
                                    query.getColumnIndexOrThrow(
                                        MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME
                                    )
                                )!!
                            } catch (e: Exception) {
                                // Fall back to the parent directory name of the file path
                                val pathParts = data.split("/")
                                // A path with no "/" splits into one part, so index size - 2 is -1
                                // and the lookup throws IndexOutOfBoundsException, ending the
                                // flow. For example, "/storage/emulated/0/Music/song.mp3" gives
                                // "Music".
                                pathParts[pathParts.size - 2]
                            }
                            // The MIME prefix checked below is "audio", so a type such as
                            // "application/ogg" routes to the Files URI.
                            val mimeType = query.getString(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.MIME_TYPE
                                )
                            )
                            // IS_MUSIC is read as an int; zero means the row is not music.
                            val isMusic = query.getInt(
                                query.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.IS_MUSIC
                                )
                            )

                            // Audio rows keep this base URI, so an audio/mpeg row with id 9
                            // becomes the Audio URI with 9 appended.
                            var uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

                            // Rows whose MIME type does not start with "audio" fall back to the
                            // generic external Files URI.
                            if (!mimeType.startsWith("audio"))
                                uri = MediaStore.Files.getContentUri("external")

                            val itemUri = ContentUris.withAppendedId(uri, id)

                            // Rows with IS_MUSIC equal to zero are dropped rather than emitted.
                            val media =
                                if (isMusic != 0) Media(id, name, itemUri, data, folder, mimeType)
                                else null
                            // Skipped rows emit nothing, so the number of items collected can be
                            // lower than len.
                            if (media != null) emit(media)
                        }
                    } finally {
                        // Closing here also covers collections where every row was skipped for
                        // IS_MUSIC.
                        query?.close()
                    }
                }
            }
        }
    }
}
