/*
 * Owns the preferences DataStore that holds the app settings and exposes it two ways: raw, for
 * writes, and as a flow of decoded Settings.
 */
package app.remote.connection

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Settings
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import java.util.Locale

class SettingsStore(
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val context: Context
) {

    /**
     * The file name is the app_name string, lowercased with the default locale, plus _prefs.
     * Changing that string or the locale's casing rules points at a different file, and the flow
     * then yields default Settings.
     */
    private val Context.dataStore by preferencesDataStore(
        name = context.getString(R.string.app_name)
            .lowercase(Locale.getDefault())
            .plus("_prefs"),
        scope = coroutineScope
    )

    val settings: DataStore<Preferences> get() = context.dataStore

    // The stored JSON, or the defaults while nothing is stored yet.
    fun settingsFlow() = context.dataStore.data.map { prefs ->
        prefs[stringPreferencesKey("settings")]?.let { Json.decodeFromString<Settings>(it) } ?: Settings()
    }
}
