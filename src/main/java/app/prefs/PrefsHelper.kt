package app.prefs

import android.content.SharedPreferences

/** The app's "MyPrefs" settings (premiumShowCount, premiumCycle, showBilling, isFirstTime). */
class PrefsHelper(val prefs: SharedPreferences)
