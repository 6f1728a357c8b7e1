// The kinds of StartupActions that the smart-TV screens don't use (the intro pager, scrolls, ads
// before other actions); out of the build until their screens join.
package app.navigation

import app.ads.AdManager
import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import com.google.firebase.analytics.FirebaseAnalytics
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import app.intro.IntroScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.NextPageCoroutine
import app.remote.ui.ScrollToItemCoroutine
import screens.ScrollToMatchCoroutine
import app.remote.ui.TvActionHandler
import ui.InputController
import app.tvremote.AndroidUtils

    constructor(
        state: PagerState,
        integers: Array<Int>,
        argument: CoroutineScope,
        target: NavHostController,
        host: Context,
    ) : this(host, state, target, argument, 1)


            1 -> {
                val pagerState = state as PagerState
                // Pages 0 and 1 advance the pager. From page 2 on, the intro ends.
                if (pagerState.currentPage < 2) {
                    (argument as CoroutineScope).launch(block = NextPageCoroutine(pagerState))
                } else {
                    val navController = target as NavHostController
                    // The intro entry is popped on every finish. "home" is pushed only on the
                    // first one.
                    navController.popBackStack()
                    val context = host as Context
                    // Kind 1 requires host to be a MainActivity, or the cast throws.
                    val activity = context as MainActivity
                    // The default of true makes a missing key count as a first run. The key is
                    // written false right after, so later finishes only pop.
                    if (activity.preferenceStore.sharedPreferences.getBoolean("isFirstTime", true)) {
                        navController.navigate("home")
                        // apply() writes in the background. A read right after this one still sees
                        // false, because SharedPreferences updates its in-memory copy at once.
                        activity.preferenceStore.sharedPreferences.edit().putBoolean("isFirstTime", false).apply()
                        val instance = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString("value", "intro_to_home_move")
                        instance.logEvent("intro_to_home", bundle)
                        IntroScreenUtils.enabled = true
                    }
                }
            }

            2 -> {
                val items = target as List<*>
                val name = argument as String
                val pagerState = state as PagerState
                (host as CoroutineScope).launch(block = ScrollToItemCoroutine(pagerState, items, name))
            }

            3 -> {
                val action = TvActionHandler(target as InputController, argument as AndroidTV, 1)
                AdManager.showInterstitialAd(host as Context, state as MutableState<Boolean>, action)
            }

            4 -> {
                val items = target as ArrayList<*>
                val name = argument as String
                val pagerState = state as PagerState
                (host as CoroutineScope).launch(block = ScrollToMatchCoroutine(pagerState, items, name))
            }

            else -> {
                // Nothing happens unless the argument flag is true.
                if ((argument as MutableState<Boolean>).value) {
                    val enabled = IntroScreenUtils.enabled
                    val navController = target as NavHostController
                    // When enabled, navigation waits behind the interstitial with ScrollToSelectedTab as the
                    // follow-up. Otherwise it navigates directly and sets enabled, so the next
                    // call takes the ad path.
                    if (enabled) {
                        AdManager.showInterstitial(
                            host as Context,
                            state as MutableState<Boolean>,
                            com.bumptech.glide.ResourceStrings.interstitialProId,
                            false,
                            ScrollToSelectedTab(navController, 24)
                        )
                    } else {
                        AndroidUtils.throttleAction(navController)
                        IntroScreenUtils.enabled = true
                    }
                }
            }
