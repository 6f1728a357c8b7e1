package app.session

import repository.RemoteDatabase

object SessionStore {
    /** Runs [block] in one transaction of [database]; the block must not switch threads. */
    suspend fun saveTv(database: RemoteDatabase, block: suspend () -> Unit) {
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
