/*
 * Finishes startup configuration when a Remote Config fetch task completes, without checking
 * whether the task succeeded. onComplete casts the target to MyApplication and copies string
 * values from its remoteConfig into the shared AdUnitIds fields. It then saves the showBilling
 * flag and the premiumCycle count in the application's SharedPreferences. Last, it writes the app
 * id into the metadata bundle of an ApplicationInfo it reads, and logs what that bundle returns.
 */
package app.startup

import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication
import com.bumptech.glide.AdUnitIds

// Reads the ad unit ids and the premium settings once Remote Config's fetch completes; [target] is
// the application.
class RemoteConfigFetchListener(
    val target: Any?,
    val kind: Int,
) :

    OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        val appFlag = MyApplication.showPremium
        // The cast throws if target is not a MyApplication, including when it is null, so no id is
        // read in that case.
        val myApplication = target as MyApplication

        // Each id is looked up by key and stored in a shared field, so code that reads AdUnitIds
        // before this callback runs sees whatever those fields held earlier.
        AdUnitIds.appId = myApplication.remoteConfig.getString("remote_app_id")
        AdUnitIds.bannerId = myApplication.remoteConfig.getString("remote_banner_id")
        AdUnitIds.splashAppOpenId = myApplication.remoteConfig.getString("remote_splash_app_open_id")
        AdUnitIds.resumeAppOpenId = myApplication.remoteConfig.getString("remote_app_open_resume_id")
        AdUnitIds.interstitialProId = myApplication.remoteConfig.getString("remote_interstitial_pro_id")
        AdUnitIds.interstitialHomeId = myApplication.remoteConfig.getString("remote_interstitial_home_id")
        AdUnitIds.interstitialLanguageId =
            myApplication.remoteConfig.getString("remote_interstitial_language_id")
        myApplication.remoteConfig.getString("remote_rewarded_id")
        AdUnitIds.nativeExitId = myApplication.remoteConfig.getString("remote_native_exit_id")
        AdUnitIds.nativeIntroId = myApplication.remoteConfig.getString("remote_native_intro_id")
        AdUnitIds.nativeLanguageId = myApplication.remoteConfig.getString("remote_native_language_id")
        Log.i(
            "CheckRemotrConfig",
            "getIds: native exit  " + AdUnitIds.nativeExitId
        )
        Log.i("CheckRemotrConfig", "getIds: native Intro  " + AdUnitIds.nativeIntroId)
        Log.i(
            "CheckRemotrConfig",
            "getIds: native Language  " + AdUnitIds.nativeLanguageId
        )
        val bool = myApplication.remoteConfig.getBoolean("showBilling")
        val premiumCycle = myApplication.remoteConfig.getLong("premiumCycle")
        val editor: SharedPreferences.Editor =
            myApplication.preferences.prefs.edit()
        // toInt keeps only the low 32 bits of the Long, so a premiumCycle of 2147483648 is stored
        // as -2147483648.
        editor.putInt("premiumCycle", premiumCycle.toInt())
        editor.apply()
        val editor2: SharedPreferences.Editor =
            myApplication.preferences.prefs.edit()
        editor2.putBoolean("showBilling", bool)
        editor2.apply()
        Log.i("AdsIds", "getIds: $bool  :  $premiumCycle")
        try {
            // The empty catches below end the callback silently if the package is not found, or if
            // metaData is null because the manifest declares no meta-data.
            val appInfo: ApplicationInfo = myApplication.packageManager.getApplicationInfo(
                myApplication.packageName, PackageManager.GET_META_DATA
            )
            appInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", AdUnitIds.appId)
            // The key is read back from the same bundle, so the log shows the value put just
            // above.
            val value = appInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            Log.d("AdsIds", "ReNamed Found: $value")
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NullPointerException) {
        }
    }
}
