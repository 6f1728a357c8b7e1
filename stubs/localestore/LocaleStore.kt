// Stand-in for the app-locale library merged into the app (not served): the store of the chosen
// locale, in its own SharedPreferences file.
package localestore

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

class LocaleStore(context: Context, private val defaultLocale: Locale) {
    val preferences: SharedPreferences = context.getSharedPreferences("locale_store", Context.MODE_PRIVATE)

    /** The saved locale, or the default one until a locale is saved. */
    fun readLocale(): Locale =
        preferences.getString(KEY_LOCALE, null)?.let { Locale.forLanguageTag(it) } ?: defaultLocale

    fun persistLocale(locale: Locale) {
        preferences.edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply()
    }

    companion object {
        const val KEY_LOCALE = "key_locale"
    }
}
