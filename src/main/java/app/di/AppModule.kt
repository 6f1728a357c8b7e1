package app.di

import android.content.Context
import android.content.SharedPreferences
import app.ads.AdManager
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

    @Provides
    @Singleton
    fun sharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    @Provides
    fun prefsHelper(sharedPreferences: SharedPreferences): PrefsHelper = PrefsHelper(sharedPreferences)

    @Provides
    fun adManager(): AdManager = AdManager
}
