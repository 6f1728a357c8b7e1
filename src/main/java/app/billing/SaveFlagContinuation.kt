/*
 * Writes the given boolean under the store's flag key, replacing any earlier value; flagFlow reads
 * it back.
 */
package app.billing

import android.content.Context
import androidx.datastore.preferences.core.edit
import prefs.SubscriptionPreferences

suspend fun saveFlag(context: Context, store: SubscriptionPreferences, value: Boolean) {
  context
    .dataStore
    .edit { preferences ->
      preferences[store.flagKey] = value
    }
}
