/*
 * Gives every Context the same preferences DataStore, named boss_remote_subs, which the flag and
 * timestamp helpers read and write.
 */
package app.billing

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore(name = "boss_remote_subs")
