package app.ads

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import com.bumptech.glide.ResourceStrings
import kotlinx.coroutines.launch
import tvremote.IrRemoteViewModel
import tvremote.SaveTvSuspendLambda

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
                view.setAdUnitId(ResourceStrings.bannerId)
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
            1 -> TODO("the home remote-type grid joins with the home screen")
            else -> {
                // The state is cleared whatever the answer. Only true launches the save with the
                // given name.
                val checked = p1 as Boolean
                (this.third as MutableState<Boolean>).value = false
                if (checked) {
                    val viewModel = this.first as IrRemoteViewModel
                    val name = this.second as String
                    viewModel.viewModelScope.launch(block = SaveTvSuspendLambda(viewModel, name))
                }
                return Unit
            }
        }
    }
}
