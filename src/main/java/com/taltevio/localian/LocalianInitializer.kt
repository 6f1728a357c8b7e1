/*
 * An App Startup initializer that runs at process start. It first loads WebView once when the
 * WebView stack is usable, then seeds LocaleManager's saved locale from manifest metadata. The
 * saved locale is left unchanged when the metadata asks to follow the system locale. It returns
 * its own class only as a completion token.
 */
package com.taltevio.localian

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.startup.Initializer
import appinfo.getAppInfo
import localization.LocaleManager
import java.util.Locale

class LocalianInitializer : Initializer<Any> {

    override fun create(context: Context): Any {
        // CookieManager.getInstance throws when no usable WebView provider is installed, which
        // leads to false and skips creating the WebView.
        val supportsCookies = try {
            CookieManager.getInstance()
            true
        } catch (exception: Exception) {
            false
        }

        // Creates and destroys a WebView once when the WebView stack is available.
        if (supportsCookies) {
            // The WebView's one-time loading happens before the locale is saved below.
            val webView = WebView(context)
            webView.destroy()
        }

        // metaData is null when the manifest declares no meta-data, and the elvis operator then
        // falls back to false.
        val metaData = getAppInfo(context).metaData
        val followSystemLocale = metaData
            ?.getBoolean("com.taltevio.localian.follow_system_locale", false)
            ?: false

        if (!followSystemLocale) {
            // A blank or missing tag is treated as absent. A tag such as "fr-CA" becomes the
            // French (Canada) locale.
            val languageTag = getAppInfo(context).metaData
                ?.getString("com.taltevio.localian.initial_locale_language_tag", null)
                ?.takeIf { it.isNotBlank() }

            if (languageTag != null) {
                val savedLocale = Locale.forLanguageTag(languageTag)
                LocaleManager.saveLocale(context, savedLocale)
            } else {
                // Without an initial tag, the locale already loaded is saved again unchanged.
                LocaleManager.saveLocale(context, LocaleManager.loadLocale(context))
            }
        }

        return LocalianInitializer::class.java
    }

    /**
     * With no dependencies, App Startup may run this initializer in any order relative to the
     * others.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
