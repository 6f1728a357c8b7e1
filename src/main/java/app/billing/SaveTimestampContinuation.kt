/*
 * Stores the current wall-clock time in milliseconds under the store's timestamp key;
 * timestampFlow reads it back, giving 0 while unset.
 */
package app.billing

import android.content.Context
import androidx.datastore.preferences.core.edit
import prefs.SubscriptionPreferences

suspend fun saveTimestamp(context: Context, store: SubscriptionPreferences) {
  context
    .dataStore
    .edit { preferences ->
      preferences[store.timestampKey] = System.currentTimeMillis()
    }
}
