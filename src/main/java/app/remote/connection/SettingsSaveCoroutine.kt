/*
 * Encodes one Settings object to JSON and stores it under the "settings" key, which is the key
 * SettingsStore.settingsFlow decodes, so renaming either one breaks reading.
 */
package app.remote.connection

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Settings
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class SettingsSaveCoroutine(
    private val settings: Settings
) {

    suspend fun run(preferences: MutablePreferences) {
        preferences[stringPreferencesKey("settings")] = Json.encodeToString(settings)
    }
}
