package app.repository

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The saved TVs. */
@Singleton
class RemoteRepository @Inject constructor(@ApplicationContext context: Context) {
    val database = RemoteDatabase(context)

    /** Saves [tv]; saving a TV again with the same host and type replaces it. */
    suspend fun insert(tv: AndroidTV) {
        val values = ContentValues().apply {
            put("host", tv.host)
            put("name", tv.name)
            put("paired", if (tv.paired) 1 else 0)
            put("type", tv.type)
        }
        database.writableDatabase.insertWithOnConflict("remotes", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }
}

class RemoteDatabase(context: Context) : SQLiteOpenHelper(context, "remotes.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE remotes (host TEXT NOT NULL, name TEXT NOT NULL, paired INTEGER NOT NULL, " +
                "type TEXT NOT NULL, PRIMARY KEY (host, type))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
