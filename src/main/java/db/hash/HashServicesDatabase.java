/*
 * SQLite helper for a hashservices table that maps a text hash key to a services blob. onCreate
 * builds the table, and onUpgrade drops and rebuilds it, discarding every stored row. deleteHash
 * works through the database field, which this class never assigns, so it must be set before a
 * delete can happen.
 */
package db.hash;

import logging.Logger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class HashServicesDatabase extends SQLiteOpenHelper {
    public static final String[] COLUMNS = {"hash", "services"};
    public SQLiteDatabase database;

    public final void deleteHash(String str) {
        if (this.database == null) {
            Logger.error("AndroidHashServicesProvider", "Failed to delete the hash, database is null.", null);
            return;
        }
        Logger.debug("AndroidHashServicesProvider", "Deleting entry with hash " + str, null);
        this.database.delete("hashservices", "hash=?", new String[]{str});
    }

    public HashServicesDatabase(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hashservices (hash TEXT PRIMARY KEY,services BLOB )");
        // Caps the database at 1000000 bytes, and SQLite rejects writes that would grow it past
        // this limit.
        db.setMaximumSize(1000000L);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int i, int i2) {
        db.execSQL("DROP TABLE IF EXISTS hashservices");
        onCreate(db);
    }
}
