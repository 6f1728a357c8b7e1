/*
 * A Hilt module that provides the app-wide preferences file, a helper over that file, and the
 * resume ad manager.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.ads.AppOpenAdManager
import app.prefs.PrefsHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Every injection gets this one private preferences file.
     */
    @Provides
    @Singleton
    fun sharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    /**
     * This provider is not scoped, so each injection builds a new helper over the shared
     * preferences.
     */
    @Provides
    fun prefsHelper(sharedPreferences: SharedPreferences): PrefsHelper = PrefsHelper(sharedPreferences)

    /** The resume app-open ads: made once, when the activity is first injected. */
    @Provides
    @Singleton
    fun appOpenAdManager(@ApplicationContext context: Context): AppOpenAdManager = AppOpenAdManager(context)
}
