package prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.billing.flagFlow
import kotlinx.coroutines.flow.Flow

/** The keys of the "boss_remote_subs" store and the premium flag read from it for [context]. */
class SubscriptionPreferences(val context: Context) {
    val timestampKey = longPreferencesKey("purchase_timestamp")
    val flagKey = booleanPreferencesKey("is_premium")

    /** True once a purchase has been stored. */
    val readyFlow: Flow<Boolean> = flagFlow(context, this)
    val preferencesFlow: Flow<Boolean> = readyFlow
}
