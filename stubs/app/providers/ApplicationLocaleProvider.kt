// Stand-in for the app-locale library merged into the app (not served): hands the application to
// the locale callbacks.
package app.providers

import android.app.Application

class ApplicationLocaleProvider(val application: Application)
