/*
 * Handles ad load results for two uses, picked by kind: 0 for the banner, and any other value for
 * a small native ad shown through SmallNativeWithoutMediaBinding. The untyped fields change
 * meaning with kind, and each callback casts them. For kind 0, holder is the failure lambda,
 * callback is the load lambda and trace is the AdView. Otherwise holder is the binding, callback
 * is an ObjectRef holding the NativeAd, and trace is a Firebase performance Trace that is stopped
 * on load or on failure.
 */
package app.ads

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.perf.metrics.Trace
import com.aldenex.tv.remote.smart.tv.remotecontrol.databinding.SmallNativeWithoutMediaBinding

public class AdListenerAdapter(
    val holder: Any?,
    val kind: Int,
    val callback: Any?,
    val trace: Any?) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (this.kind) {
            0-> {
                super.onAdFailedToLoad(adError)
                (this.holder as () -> Unit).invoke()
            }
            else -> {
                super.onAdFailedToLoad(adError)
                Log.i("HomeNative", "NativeMediumAd: falied  " + adError.message)
                (this.trace as Trace).stop()
                val binding = this.holder as SmallNativeWithoutMediaBinding
                // Both the template and the loading text leave the layout.
                binding.myTemplate.setVisibility(View.GONE)
                binding.loading.setVisibility(View.GONE)
            }
        }
    }

    override fun onAdImpression() {
        when (this.kind) {
            // Only kind 1 logs the impression; every other kind just calls super.
            1-> {
                super.onAdImpression()
                Log.i("HomeNative", "NativeMediumAd small: impression counted")
            }
            else -> super.onAdImpression()
        }
    }

    override fun onAdLoaded() {
        when (this.kind) {
            0-> {
                super.onAdLoaded()
                (this.callback as () -> Unit).invoke()
                Log.i("BannerAd", "onAdLoaded: ")
                (this.trace as AdView).getRootView().requestLayout()
            }
            else -> {
                super.onAdLoaded()
                Log.i("HomeNative", "NativeMediumAd: loaded")
                val binding = this.holder as SmallNativeWithoutMediaBinding
                // The ad is read from the ref when the load fires, so its element must be set by
                // then; a null or non-NativeAd element throws on the cast.
                val objectRef = this.callback as kotlin.jvm.internal.Ref.ObjectRef<*>
                binding.myTemplate.setNativeAd(objectRef.element as NativeAd)
                binding.myTemplate.getRootView().requestLayout()
                (this.trace as Trace).stop()
                // The template is shown only after the ad is bound to it.
                binding.myTemplate.setVisibility(View.VISIBLE)
                binding.loading.setVisibility(View.GONE)
            }
        }
    }
}
