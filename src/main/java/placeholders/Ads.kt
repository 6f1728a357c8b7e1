// Placeholders until the ads issue lands (see the issues): AdManager's API, running each action at once.
package app.ads

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

object AdManager {
    fun loadAppOpenAd(used: Context, callback: () -> Unit) = callback()

    fun showInterstitial(context: Context, loadingState: MutableState<Boolean>, Adid: String, showEveryTime: Boolean, callback: () -> Unit) =
        callback()

    fun showInterstitialAd(context: Context, loadingState: MutableState<Boolean>, callback: () -> Unit) = callback()
}

@Composable
fun RouteBanner(modifier: Modifier, currentRoute: String) {}
