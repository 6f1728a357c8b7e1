/*
 * Runs one of four zero-argument actions chosen by kind, casting the untyped host, state, target
 * and argument fields to what that branch needs. Kind 0 posts a ConnectTvTypeRunnable to the UI
 * thread. Kind 1 advances or leaves the intro pager. Kind 3 hands a TvActionHandler to an
 * interstitial. Every other kind goes back, alternating with an interstitial through
 * IntroScreenUtils.adOnNextClose, which kind 1 also sets.
 */
package app.navigation

import app.ads.AdManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.google.firebase.analytics.FirebaseAnalytics
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import app.intro.IntroScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.remote.ui.NextPageScroll
import app.remote.ui.TvActionHandler
import ui.InputController
import app.tvremote.throttleAction
import app.discovery2.MainViewModel

// One action class for several screens; [kind] picks the behaviour.
class StartupActions(
    val host: Any,
    val state: Any,
    val target: Any,
    val argument: Any,
    val kind: Int,
) : () -> Unit {

    /**
     * The argument order differs from the primary constructor, and kind is fixed to 1.
     */
    constructor(
        state: PagerState,
        integers: Array<Int>,
        argument: CoroutineScope,
        target: NavHostController,
        host: Context,
    ) : this(host, state, target, argument, 1)

    /**
     * The cast types depend on kind. Kind 0 needs host to be an Activity. Kind 3 needs host to be
     * a Context.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = host as Context
                val activity = context as Activity
                // This is the same runnable that PairingActions kind 0 posts, but with mode 1
                // instead of 0.
                activity.runOnUiThread(
                    ConnectTvTypeRunnable(
                        context,
                        state as MutableState<Boolean>,
                        target as NavHostController,
                        argument as MainViewModel,
                        1
                    )
                )
            }

            1 -> {
                val pagerState = state as PagerState
                // Pages 0 and 1 launch NextPageScroll in the given scope. Page 2 or any later page
                // pops the intro off the back stack instead.
                if (pagerState.currentPage < 2) {
                    (argument as CoroutineScope).launch(block = NextPageScroll(pagerState))
                } else {
                    val navController = target as NavHostController
                    navController.popBackStack()
                    val context = host as Context
                    val activity = context as MainActivity
                    // Home is pushed only while isFirstTime is missing or true; later calls just
                    // pop. The false value is written with apply, so the write is asynchronous and
                    // happens after navigate.
                    if (activity.preferences.prefs.getBoolean("isFirstTime", true)) {
                        navController.navigate("home")
                        activity.preferences.prefs.edit().putBoolean("isFirstTime", false).apply()
                        val instance = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString("value", "intro_to_home_move")
                        instance.logEvent("intro_to_home", bundle)
                        // This arms the else branch, so its next call shows an interstitial before
                        // going back.
                        IntroScreenUtils.adOnNextClose = true
                    }
                }
            }

            3 -> {
                val action = TvActionHandler(target as InputController, argument as AndroidTV, 1)
                // The handler is built with mode 1 and passed to showInterstitialAd together with
                // the MutableState flag from state.
                AdManager.showInterstitialAd(host as Context, state as MutableState<Boolean>, action)
            }

            else -> {
                // While the argument flag is false, a call does nothing.
                if ((argument as MutableState<Boolean>).value) {
                    // Trace after kind 1 has set the flag on first run: the first call shows the
                    // ad and clears the flag. The second call goes back at once and sets it. The
                    // third call shows the ad again.
                    val enabled = IntroScreenUtils.adOnNextClose
                    val navController = target as NavHostController
                    // When enabled, navigation waits behind the interstitial with a throttled
                    // back (NavActionRunnable 24) as the follow-up, and the next call goes back
                    // directly. Otherwise it navigates directly and sets enabled, so the next
                    // call takes the ad path.
                    if (enabled) {
                        AdManager.showInterstitial(
                            host as Context,
                            state as MutableState<Boolean>,
                            com.bumptech.glide.AdUnitIds.interstitialProId,
                            false,
                            NavActionRunnable(navController, 24)
                        )
                        IntroScreenUtils.adOnNextClose = false
                    } else {
                        navController.throttleAction()
                        IntroScreenUtils.adOnNextClose = true
                    }
                }
            }
        }
    }
}
