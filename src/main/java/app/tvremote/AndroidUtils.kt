/*
 * Supplies extension helpers for Context, NavController and Activity: checking that an intent
 * resolves, listing asset names, opening a URL, showing or hiding the navigation bar, a short
 * vibration, and time-gated navigation. Both throttled back actions read and write the shared
 * lastActionTime, so a call to either blocks both for two seconds. promptPremium keeps its own
 * one-second gate in lastPremiumTime.
 */
@file:JvmName("AndroidUtils")

package app.tvremote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import app.state.AppState
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import java.io.IOException
import java.util.ArrayList

/**
 * Shared by throttleAction and throttleOtherAction; being public and a JvmField, other code can
 * also read or reset it.
 */
@JvmField
var lastActionTime: Long = 0
/**
 * Holds the time until which promptPremium does nothing, not the time of the last prompt.
 */
private var lastPremiumTime: Long = 0

fun Context.canResolveIntent(intent: Intent): Boolean {
    val list = packageManager.queryIntentActivities(
        intent,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    return list.size > 0
}


fun Context.listAssetFiles(
    path: String
): ArrayList<String> {
    val files = ArrayList<String>()
    try {
        // A null listing is treated as empty; an IOException is printed and the method returns the
        // empty list.
        val list = assets.list(path) ?: arrayOf()
        for (o in list) {
            files.add(o)
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return files
}

fun NavController.promptPremium() {
    if (lastPremiumTime < System.currentTimeMillis()) {
        navigate("premium")
        // Example: prompted at t=5000 ms, so calls up to t=6000 ms do not navigate.
        lastPremiumTime = System.currentTimeMillis() + 1 * 1000
    }
}

fun NavController.throttleAction() {
    // Example: last action at 10000 ms, so calls before 12000 ms return without navigating.
    if ((lastActionTime + 2000) > System.currentTimeMillis()) {
        return
    }
    navigateUp()
    lastActionTime = System.currentTimeMillis()
}

fun Context.openLink(url: String?) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(url)
    ) //create an implicit intent to view the url

    val chooser = Intent.createChooser(intent, "Choose Your Browser")
    try {
        // The chooser is used only when a handler resolves; otherwise the bare intent is started,
        // and any exception it throws is caught and logged.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(
                chooser
            ) //start an activity and open the chooser
        } else startActivity(intent)
        // Reached only when startActivity did not throw.
        AppState.externalActivityLaunched = true
    } catch (e: Exception) {
        Log.i("PrivacyPolicy", "openLink: " + e.message)
    }
}

fun NavController.throttleOtherAction() {
    if ((lastActionTime + 2000) > System.currentTimeMillis()) {
        return
    }
    popBackStack()
    lastActionTime = System.currentTimeMillis()
}

fun setNavigationBarVisible(visible: Boolean, activity: Activity) {
    val decorView = activity.window.decorView

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.window.insetsController?.let { controller ->
            if (visible) {
                controller.show(WindowInsets.Type.navigationBars())
            } else {
                controller.hide(WindowInsets.Type.navigationBars())
                // Hidden bars can then reappear briefly after a swipe.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    } else {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = if (visible) {
            View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        }
    }
}

fun Context.vibrateDevice() {
    val vibrator = ContextCompat.getSystemService(this, Vibrator::class.java)
    // Vibration effects are there from O (API 26) on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Below API 26 the device does not vibrate at all.
        vibrator?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
