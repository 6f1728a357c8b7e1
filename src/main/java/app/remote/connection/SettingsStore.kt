package app.remote.connection

import G1.u_2
import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import java.util.Locale

internal class SettingsStore(
    coroutineScope: p6.e_2,
    private val context: Context
) {

    /**
     * File name is the lowercased app name plus "_prefs"; renaming the app loses saved settings.
     */
    private val Context.dataStore by preferencesDataStore(
        name = context.getString(R.string.app_name)
            .lowercase(Locale.getDefault())
            .plus("_prefs"),
        scope = coroutineScope
    )

    fun settingsFlow() = u_2(
        context.dataStore.data,
        2
    )
}
