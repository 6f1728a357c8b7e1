package app.ads

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import C.F0
import W.o0_2
import common.TvSetupStep
import app.remote.ui.CastDialogAction
import app.remote.ui.MenuItem
import app.remote.ui.RemoteScreenContent
import remote.RemoteViewModel
import tvremote.IrRemoteViewModel
import tvremote.SaveTvDialogResult

/**
 * One function object whose fields change meaning with kind: 0 builds a banner AdView, 1 fills a
 * lazy grid, and any other value takes a Boolean result. The casts throw if the fields do not
 * match the kind.
 */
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
                view.setAdUnitId(com.bumptech.glide.d_2.d)
                val onFailed = this.second as () -> Unit
                val onLoaded = this.third as () -> Unit
                // Listener kind 0 reads its first argument as the failure callback, its third as
                // the load callback and its fourth as this AdView.
                view.setAdListener(AdListenerAdapter(onFailed, 0, onLoaded, view))
                // The request is sent inside the factory, so loading starts as soon as the view is
                // created.
                view.loadAd(AdRequest.Builder().build())
                return view
            }
            1 -> {
                val lazyGrid = p1 as E.j_2
                val setup = TvSetupStep(13)
                val menuItems = arrayOfNulls<MenuItem>(4)
                val context = this.first as Context
                val state = this.third as MutableState<Boolean>
                val viewModel = this.second as RemoteViewModel
                val header = RemoteScreenContent(0, state, viewModel, context)
                val headerContent = e0.a_2(228063697, header, true)
                val span = F0(setup, 2)
                val sizeSpec = E.o_2(1, 4)
                val itemContent = E.i_2(headerContent, 0)
                val lambda = e0.a_2(-34608120, itemContent, true)
                val group = E.g_2(null, span, sizeSpec, lambda)
                lazyGrid.c.b(1, group)
                lazyGrid.d = true
                // Four fixed entries. Each CastDialogAction index from 0 to 3 matches its array
                // slot.
                menuItems[0] = MenuItem(R.drawable.ic_tv, R.string.ir, R.string.tv_remote,
                    CastDialogAction(0, state, viewModel, context))
                menuItems[1] = MenuItem(R.drawable.ic_roku, R.string.roku, R.string.tv_remote,
                    CastDialogAction(1, state, viewModel, context))
                menuItems[2] = MenuItem(R.drawable.ic_smart, R.string.saved, R.string.remote,
                    CastDialogAction(2, state, viewModel, context))
                menuItems[3] = MenuItem(R.drawable.ic_cast, R.string.screen, R.string.cast,
                    CastDialogAction(3, state, viewModel, context))
                val items = o0_2(menuItems, 12)
                val itemsContent = E.i_2(menuItems, 2)
                lazyGrid.n(4, null, items, e0.a_2(407562193, itemsContent, true))
                return Unit
            }
            else -> {
                SaveTvDialogResult(this.first as IrRemoteViewModel, this.second as String, this.third as MutableState<Boolean>)(p1 as Boolean)
                return Unit
            }
        }
    }
}
