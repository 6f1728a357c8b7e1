/*
 * Gathers helpers on one object: Compose pieces that attach a context-menu gesture and popup to a
 * content box, stream and file helpers, a content-encoding decoder, a tolerant cursor column
 * lookup, a temp-file factory, a database-wrapper cache and a read-only memory map of a content
 * URI. LayoutIntroPage puts the gesture detector on the box around the content, then composes
 * BindStateSection, which draws the popup only while the shared MenuState holds an open status.
 * copyRawResource feeds copyStreamToFile, and both close their streams through closeQuietly.
 * createTempFontFile yields a new, empty file in the cache directory that such a copy can write
 * into.
 */
package app.intro

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.navigation.NavController
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlinx.coroutines.launch
import menu.MenuBuilder
import menu.MenuGestureKey
import menu.MenuPopup
import menu.MenuPositionProvider
import menu.MenuState
import menu.OpenMenuStatus
import menu.awaitMenuGesture
import sqlite.DatabaseRefHolder
import sqlite.WrappedDatabase
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream


// Library parts merged into the object (not in the build); the app's parts are in
// IntroScreenUtils.kt.
object IntroScreenUtils {

    /**
     * BorderStroke takes a brush, so the colour is wrapped in a SolidColor brush of that width.
     */
    fun borderStroke(color: Color, width: Dp): BorderStroke {
        return BorderStroke(width, SolidColor(color))
    }

    @Composable
    fun BindStateSection(
        state: MenuState,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier,
        menuBuilder: MenuBuilder
    ) {
        val status = state.status.value
        // Any status other than OpenMenuStatus composes nothing, so the popup leaves the tree as
        // soon as the menu state stops reporting it open.
        if (status !is OpenMenuStatus) return

        // Keyed on the status object, so a new provider is made only when the status changes; the
        // open offset is rounded to whole pixels for the popup position.
        val positionProvider = remember(status) {
            MenuPositionProvider(status.offset.round())
        }
        MenuPopup(positionProvider, onDismiss, menuBuilder)
    }

    @Composable
    fun LayoutIntroPage(
        state: MenuState,
        onDismiss: () -> Unit,
        menuBuilder: MenuBuilder,
        modifier: Modifier = Modifier,
        enabled: Boolean,
        content: @Composable () -> Unit
    ) {
        // With enabled false the gesture detector is not installed, so gestures on this box cannot
        // open the menu, but a state that is already open still shows its popup.
        val finalModifier = if (enabled) {
            modifier.pointerInput(MenuGestureKey) { awaitMenuGesture(state) }
        } else {
            modifier
        }
        // propagateMinConstraints passes the box's minimum size on to the content; the popup is
        // composed after the content, in the same box.
        Box(modifier = finalModifier, propagateMinConstraints = true) {
            content()
            BindStateSection(state, onDismiss, menuBuilder = menuBuilder)
        }
    }

    /**
     * A null stream is ignored, and an IOException from close is swallowed so that cleanup in a
     * finally block cannot replace the caller's result or exception.
     */
    fun closeQuietly(stream: Closeable?) {
        if (stream != null) {
            try {
                stream.close()
            } catch (rethrown: IOException) {
                // no-op
            }
        }
    }

    /**
     * Copies the raw resource from `id` to the temp file.
     *
     * @return true if the copy has succeeded.
     */
    fun copyRawResource(
        destFile: File,
        res: Resources?,
        id: Int
    ): Boolean {
        var input: InputStream? = null
        try {
            // A null res throws NullPointerException here before any stream opens; input is then
            // still null and closeQuietly skips it.
            input = res!!.openRawResource(id)
            return copyStreamToFile(input, destFile)
        } finally {
            closeQuietly(input)
        }
    }

    fun copyStreamToFile(inputStream: InputStream, file: File): Boolean {
        // allowThreadDiskWrites returns the thread's previous policy, which the finally block
        // restores, so the caller's StrictMode policy is unchanged on success and on failure.
        val oldPolicy = StrictMode.allowThreadDiskWrites()
        var output: FileOutputStream? = null
        try {
            // Opened with append false, so an existing file is truncated and overwritten.
            output = FileOutputStream(file, false)
            val buffer = ByteArray(1024)
            var readLen: Int
            // Copies in 1024-byte chunks; readLen is set inside the loop condition, and -1 ends
            // the copy. A 2500-byte stream is written as 1024, 1024 and 452 bytes.
            while (inputStream.read(buffer).also { readLen = it } != -1) {
                output.write(buffer, 0, readLen)
            }
            return true
        } catch (e: IOException) {
            // An IOException from reading or writing gives false, and the partly written file
            // stays on disk; other exceptions propagate.
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
            return false
        } finally {
            closeQuietly(output)
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    @Throws(IOException::class)
    fun InputStream.decode(
        encoding: String,
        unsupported: (InputStream, String) -> InputStream
    ): InputStream {
        // The name is trimmed and lowercased first, so " GZIP " selects GZIPInputStream, while
        // unsupported receives the encoding exactly as passed in.
        val e = encoding.trim().lowercase()
        return when (e) {
            "identity", "", "chunked" -> this
            "gzip" -> GZIPInputStream(this)
            "deflate" -> InflaterInputStream(this)
            else -> unsupported(this, encoding)
        }
    }

    /**
     * Tries the exact name, then the name in backquotes, then, on API 25 and lower, a
     * table-prefixed match; if none matches it throws IllegalArgumentException that lists the
     * columns.
     */
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
        val index = c.getColumnIndex(name)
        if (index >= 0) {
            return index
        }
        val ticksIndex = c.getColumnIndex("`$name`")
        if (ticksIndex >= 0) {
            return ticksIndex
        }
        // Older platforms may report columns prefixed with their table name.
        if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
            // For name "id", "user.id" or "`user.id`" matches; the length check needs at least two
            // characters more than the name, so ".id" alone is rejected. The first match in column
            // order wins.
            val columnNames = c.getColumnNames()
            val dotSuffix = ".$name"
            val backtickSuffix = ".$name`"
            columnNames.forEachIndexed { i, columnName ->
                if (columnName.length >= name.length + 2 &&
                    (columnName.endsWith(dotSuffix) ||
                        columnName[0] == '`' && columnName.endsWith(backtickSuffix))
                ) {
                    return i
                }
            }
        }
        // The column list only feeds the error message, so a failure here is logged and replaced
        // by "unknown" and the IllegalArgumentException is still thrown.
        val availableColumns = try {
            c.getColumnNames().joinToString(", ")
        } catch (e: Exception) {
            // Failed to get column names. Use fallback text.
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
            "unknown"
        }
        throw IllegalArgumentException(
            "column '$name' does not exist. Available columns: $availableColumns"
        )
    }

    fun createTempFontFile(context: Context?): File? {
        // A null context throws NullPointerException; a null cache directory gives null.
        val cacheDir = context!!.cacheDir ?: return null
        val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        // The pid and tid in the name make conflicts unlikely; on a conflict try the next index.
        for (i in 0..99) {
            // Names run from prefix + 0 to prefix + 99; createNewFile returns false when the name
            // exists, so the loop moves to the next index, and after 100 misses the method returns
            // null.
            val file = File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) return file
            } catch (e: IOException) {
                // failed to create file, try next.
            }
        }

        // No free name was found.
        return null
    }

    fun getOrCreateFrameworkDb(refHolder: DatabaseRefHolder, database: SQLiteDatabase): WrappedDatabase {
        // The held wrapper is reused only when its delegate equals this database; otherwise,
        // including when the holder is empty, a new wrapper is made and replaces the held one.
        return refHolder.db.takeIf { it?.delegate == database }
            ?: WrappedDatabase(database).also { refHolder.db = it }
    }

    fun mapUriToByteBuffer(context: Context, uri: Uri): MappedByteBuffer? {
        val resolver = context.contentResolver
        try {
            // Opens the URI read-only; a resolver that yields no descriptor gives null.
            val pfd = resolver.openFileDescriptor(uri, "r", null) ?: return null
            return pfd.use { fileDescriptor ->
                FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
                    val channel = inputStream.channel
                    // Maps the whole file from offset 0. Closing the stream and descriptor
                    // afterwards does not invalidate the mapping, which stays usable by the
                    // caller.
                    channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                }
            }
        } catch (e: IOException) {
            // Any IOException, including a missing file, gives null; other exceptions propagate.
            return null
        }
    }
}
