/*
 * Exposes the stored timestamp and flag as flows over the shared preferences store, each falling
 * back to 0 or false while its key is unset.
 */
package app.billing

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import prefs.SubscriptionPreferences

fun timestampFlow(context: Context, store: SubscriptionPreferences): Flow<Long> =
  context.dataStore.data.map { preferences -> preferences[store.timestampKey] ?: 0L }

fun flagFlow(context: Context, store: SubscriptionPreferences): Flow<Boolean> =
  context.dataStore.data.map { preferences -> preferences[store.flagKey] ?: false }
