// Stand-in for the app-locale library merged into the app (not served): re-applies the saved
// locale to each new activity and to the application after a configuration change.
package callbacks

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import app.providers.ApplicationLocaleProvider
import localization.LocaleManager

class LocaleLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LocaleManager.applyLocale(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

class LocaleComponentCallbacks(private val provider: ApplicationLocaleProvider) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        LocaleManager.applyLocale(provider.application)
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}
}
