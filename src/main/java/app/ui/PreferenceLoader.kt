/*
 * Performs one suspending edit of the settings data store, reached through the activity's data
 * store context, using PreferencesUpdate.
 */
package app.ui

import androidx.datastore.preferences.core.edit
import app.data.PreferencesUpdate
import app.data.settingsDataStore
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity

class PreferenceLoader(val activity: MainActivity) {

    suspend fun run() {
        val store = activity.dataStore
        store.context.settingsDataStore.edit(PreferencesUpdate(store, null))
    }
}
