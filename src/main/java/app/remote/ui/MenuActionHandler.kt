/*
 * Performs one of three menu actions, chosen by the constructor's kind: 0 opens the privacy policy
 * link, 1 shows a share chooser with text naming the app's store page, and any other value opens
 * the store listing for rating. Each branch calls before first, and branches that launch an
 * external activity set AppState.externalActivityLaunched beforehand.
 */
package app.remote.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import app.state.AppState
import app.tvremote.openLink

/**
 * Three branches: open privacy policy, share the app, or open the
 * Play Store rate page.
 */
class MenuActionHandler(private val before: () -> Unit, private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // kind is fixed per instance, so one handler always runs the same branch; negative or
        // unknown values fall to the rate branch.
        when (kind) {
            0 -> {
                before()
                val link: String = context.getString(R.string.privacy_policy_link)
                context.openLink(link)
            }
            1 -> {
                before()
                AppState.externalActivityLaunched = true
                val text: String = "Check out the App at: https://play.google.com/store/apps/details?id=" + context.getPackageName()
                val intent: Intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.SUBJECT", "Check out the App at:")
                intent.putExtra("android.intent.extra.TEXT", text)
                context.startActivity(Intent.createChooser(intent, "ShareWith"))
            }
            else -> {
                before()
                AppState.externalActivityLaunched = true
                try {
                    // The market scheme needs an installed handler; without one,
                    // ActivityNotFoundException is caught and the same listing opens as a web
                    // page.
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())))
                } catch (notFound: ActivityNotFoundException) {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())))
                }
            }
        }
    }
}
