/*
 * Returns a dependency chosen by kind on each get call: a new AdsController (0), a new PrefsHelper
 * over the injected shared preferences (1), or the shared preferences (2); other kinds throw
 * AssertionError.
 */
package app.ui

import app.ads.AdsController
import app.di.Provider
import app.remote.PrefsHelper
import app.util.Checks

/** Creates the dependency selected by [kind]. */
class ServiceProvider(val deps: AppDependencies, val kind: Int) : Provider<Any> {

    override fun get(): Any = when (kind) {
        0 -> {
            val context = deps.contextModule.context
            Checks.requireProvided(context)
            AdsController(context)
        }
        1 -> PrefsHelper(deps.sharedPreferencesProvider.get())
        2 -> {
            val context = deps.contextModule.context
            Checks.requireProvided(context)
            // Mode 0 is Context.MODE_PRIVATE.
            context.getSharedPreferences("MyPrefs", 0)
        }
        else -> throw AssertionError(kind)
    }
}
