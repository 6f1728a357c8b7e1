// Stand-in for the app-locale library merged into the app (not served): saves the app's locale
// and applies it to the process default and to the resources of a context.
package localization

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import localestore.LocaleStore
import java.util.Locale

object LocaleManager {
    lateinit var defaultLocale: Locale
    lateinit var store: LocaleStore

    /** The device's own locale, which an app-level change leaves as it is. */
    val systemLocale: Locale
        get() = Resources.getSystem().configuration.locales[0]

    fun setNewLocale(context: Context, locale: Locale) {
        store.persistLocale(locale)
        applyLocale(context.applicationContext ?: context, locale)
        applyLocale(context, locale)
    }

    /** Applies [locale] (by default the saved one) to [context]'s resources. */
    fun applyLocale(context: Context, locale: Locale = store.readLocale()) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
