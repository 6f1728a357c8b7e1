/*
 * Sets up process-wide services when the app starts: Mobile Ads, ConnectSDK discovery, the locale
 * machinery, ad test devices and Firebase Remote Config, in that order. The LocaleStore is
 * installed in LocaleManager before the locale callbacks are registered and before the starting
 * locale is applied. Remote Config is fetched and activated asynchronously, and its completion is
 * handled by RemoteConfigFetchListener. The companion flag showPremium is shared with
 * MainActivity, and settingsStore is built only on first access.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol

import app.prefs.PrefsHelper
import app.providers.ApplicationLocaleProvider
import app.remote.connection.SettingsStore
import app.startup.RemoteConfigFetchListener
import app.tasks.SwitchTask
import app.ui.AdInitListener
import app.ui.BaseApplication
import callbacks.LocaleComponentCallbacks
import callbacks.LocaleLifecycleCallbacks
import com.connectsdk.discovery.DiscoveryManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import localestore.LocaleStore
import localization.LocaleManager
import java.util.Locale

@HiltAndroidApp(BaseApplication::class)
class MyApplication : Hilt_MyApplication() {

    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var preferences: PrefsHelper
    /**
     * Runs on the main thread under its own Job, so cancelling that Job would stop every coroutine
     * launched here.
     */
    val appScope = CoroutineScope(
        Dispatchers.Main + Job()
    )

    companion object {
        // Set by MainActivity's launch-cycle check and read elsewhere.
        var showPremium = false
    }

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this, AdInitListener())
        // ConnectSDK keeps what it must remember (an LG TV's pairing key) in the app's storage.
        DiscoveryManager.init(this)
        val defaultLocale = Locale.ENGLISH
        val localeStore = LocaleStore(this, defaultLocale)
        // The default and the store are set before any callback is registered, so those callbacks
        // can read them.
        LocaleManager.defaultLocale = defaultLocale
        LocaleManager.store = localeStore
        registerActivityLifecycleCallbacks(LocaleLifecycleCallbacks())
        registerComponentCallbacks(LocaleComponentCallbacks(ApplicationLocaleProvider(this)))
        // When the stored flag is true, the device locale wins. Otherwise the locale saved in
        // LocaleStore is used, with English as its default.
        val followSystemLocale = localeStore.preferences.getBoolean("key_follow_system_locale", false)
        val currentLocale = if (followSystemLocale) {
            LocaleManager.systemLocale
        } else {
            localeStore.readLocale()
        }
        LocaleManager.setNewLocale(this, currentLocale)
        val testDeviceIds = listOf(
            "6D66432F3B58EC241D99725CFF2D9B62",
            "56F99F65E39DA042DB2AE75D830351E8"
        )
        // Ad requests from the listed device IDs receive test ads instead of live ones.
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)
        // Get Remote Config instance.
        remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // A zero interval lets every fetchAndActivate go to the server instead of reusing
            // recently cached values.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // These XML defaults apply until a fetched set is activated, and they also apply when the
        // fetch fails.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener(
            RemoteConfigFetchListener(this, 0)
        )
    }


    /**
     * SwitchTask runs once, on first access, and the cast throws ClassCastException if it returns
     * anything but a SettingsStore.
     */
    val settingsStore: Lazy<SettingsStore> = lazy {
        SwitchTask(this, 1).invoke() as SettingsStore
    }
}
