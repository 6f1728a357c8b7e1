package repository

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/** The saved TVs of every kind, kept in the app's database. */
@Singleton
class RemoteRepository @Inject constructor(@ApplicationContext context: Context) {
    val database = RemoteDatabase(context)
    private val saved = MutableStateFlow<List<AndroidTV>>(emptyList())

    /** The saved TVs, newest first; [reload] reads them from the database. */
    val remotes: StateFlow<List<AndroidTV>> = saved

    suspend fun reload() = withContext(Dispatchers.IO) {
        saved.value = database.readableDatabase.rawQuery("SELECT ip, name, connected, type FROM tvs ORDER BY rowid DESC", null).use {
            generateSequence { if (it.moveToNext()) AndroidTV(it.getString(0), it.getString(1), it.getInt(2) != 0, it.getString(3)) else null }.toList()
        }
    }

    /** Saves [tv]; a TV saved again under the same address and type replaces the earlier entry. */
    suspend fun insert(tv: AndroidTV) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("ip", tv.ip)
            put("name", tv.name)
            put("connected", tv.isConnected)
            put("type", tv.type)
        }
        database.writableDatabase.insertWithOnConflict("tvs", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        reload()
    }

    suspend fun delete(tv: AndroidTV) = withContext(Dispatchers.IO) {
        database.writableDatabase.delete("tvs", "ip = ? AND type = ?", arrayOf(tv.ip, tv.type))
        reload()
    }
}

/** "remotes.db": one table of saved TVs. */
class RemoteDatabase(context: Context) : SQLiteOpenHelper(context, "remotes.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE tvs (ip TEXT NOT NULL, name TEXT NOT NULL, connected INTEGER NOT NULL, type TEXT NOT NULL, PRIMARY KEY (ip, type))"
    )

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
