/*
 * One function object serves three unrelated jobs, chosen by kind, and first, second and third are
 * cast differently for each. Kind 0 takes a Context and returns a new AdView, already loading, for
 * the AndroidView in AdaptiveBanner. Kind 1 takes a LazyGridScope and adds a full-width header
 * card and four cards. Each card is bound to a RemoteTypeAction that shares the same loading
 * state, navigation controller and context. Any other kind takes a Boolean and passes it to a
 * SaveTvDialogResult built from the view model, a string and a state.
 */
package app.ads

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.navigation.NavHostController
import app.remote.ui.RemoteTypeAction
import app.remote.ui.MenuItem
import app.remote.ui.MenuItemCard
import com.bumptech.glide.AdUnitIds
import kotlinx.coroutines.launch
import tvremote.IrRemoteViewModel
import tvremote.SaveTvDialogResult

class BannerAdFactory(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?) : (Any?) -> Any? {

    public override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val context = p1 as Context
                val view = AdView(context)
                view.setAdSize(this.first as AdSize)
                view.setAdUnitId(AdUnitIds.bannerId)
                // Second is the failure callback and third is the load callback, matching the
                // order in which AdaptiveBanner passes adFailed and onAdLoaded.
                val onFailed = this.second as () -> Unit
                val onLoaded = this.third as () -> Unit
                // The view itself goes in as the listener's trace, so a load can request layout on
                // its root.
                view.setAdListener(AdListenerAdapter(onFailed, 0, onLoaded, view))
                // The request starts as soon as the factory runs, before the view is attached.
                view.loadAd(AdRequest.Builder().build())
                return view
            }
            1 -> {
                val lazyGrid = p1 as LazyGridScope
                val menuItems = arrayOfNulls<MenuItem>(4)
                val context = this.first as Context
                val adLoading = this.third as MutableState<Boolean>
                val navController = this.second as NavHostController
                // The header spans the whole row: the universal remote, which searches for smart TVs
                // (RemoteTypeAction's other kind).
                val header = MenuItem(R.drawable.ic_smart, R.string.universal, R.string.tv_remote,
                    RemoteTypeAction(4, adLoading, navController, context))
                lazyGrid.item(span = { GridItemSpan(maxLineSpan) }) { MenuItemCard(header, 2.8f) }
                // Four fixed entries. Each RemoteTypeAction index from 0 to 3 matches its array
                // slot.
                menuItems[0] = MenuItem(R.drawable.ic_tv, R.string.ir, R.string.tv_remote,
                    RemoteTypeAction(0, adLoading, navController, context))
                menuItems[1] = MenuItem(R.drawable.ic_roku, R.string.roku, R.string.tv_remote,
                    RemoteTypeAction(1, adLoading, navController, context))
                menuItems[2] = MenuItem(R.drawable.ic_smart, R.string.saved, R.string.remote,
                    RemoteTypeAction(2, adLoading, navController, context))
                menuItems[3] = MenuItem(R.drawable.ic_cast, R.string.screen, R.string.cast,
                    RemoteTypeAction(3, adLoading, navController, context))
                // The non-null assertion holds because slots 0 to 3 are all filled above.
                lazyGrid.items(4) { MenuItemCard(menuItems[it]!!, 1.0f) }
                return Unit
            }
            else -> {
                SaveTvDialogResult(this.first as IrRemoteViewModel, this.second as String, this.third as MutableState<Boolean>)(p1 as Boolean)
                return Unit
            }
        }
    }
}
