/*
 * Adapts one untyped delegate to several interfaces. Each method casts delegate to its own
 * expected type, so only the methods that match the constructor used will work, and the rest throw
 * ClassCastException. The WebView provider methods forward to a
 * WebViewProviderFactoryBoundaryInterface, and get returns an ElasticSpec. onResponse reports a
 * displayed PIN to a (Boolean) -> Unit, onStart fans out to a set of LifecycleTarget, and
 * cancelRequests and completeAll drain an ObjectVector of PendingRequest.
 */
package webview

import android.util.Log
import android.webkit.WebView
import androidx.appcompat.widget.LifecycleHook
import androidx.dynamicanimation.animation.FlingPhysics
import androidx.work.LogHelper
import anim.ElasticSpec
import anim.FloatSpec
import anim.SpecProvider
import boundary.BoundaryCasts
import collections.Snapshots
import component.AdapterContract
import metrics.ScreenDensity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject
import requests.PendingRequest
import scroll.FlingDefaults
import scroll.ScrollDefaults
import target.LifecycleTarget
import vector.ObjectVector
import webkit.ProviderFactory
import java.io.IOException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CancellationException

class ProviderAdapter(var delegate: Any?) : Callback, ProviderFactory, LifecycleHook,
    SpecProvider, AdapterContract {

    constructor() : this(null)

    /**
     * Kind 10 builds a request vector with 16 initial slots for cancelRequests and completeAll.
     * Every other kind builds a set backed by a WeakHashMap, so targets drop out once nothing else
     * holds them strongly.
     */
    constructor(i: Int, weak: Boolean) : this(
        when (i) {
            10 -> ObjectVector(arrayOfNulls<PendingRequest>(16))
            else -> Collections.newSetFromMap(WeakHashMap<LifecycleTarget, Boolean>())
        }
    )

    constructor(screenDensity: ScreenDensity) : this(null) {
        val baseFactor = FlingDefaults.baseFactor
        val physics = FlingPhysics()
        physics.baseFactor = baseFactor
        val density = screenDensity.density()
        val scrollFactor = ScrollDefaults.factor
        // The scaled factor is the density times fixed constants. For density 2 it is 2 × 386.0878
        // × 160 × 0.84 ≈ 103,780.
        physics.scaledFactor = density * 386.0878f * 160f * 0.84f
        delegate = physics
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.castTo(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getSupportedFeatures2(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * The index is ignored, and every call returns the same delegate spec.
     */
    override fun get(i: Int): FloatSpec {
        return delegate as ElasticSpec
    }

    override fun onFailure(call: Call, e: IOException) {
        LogHelper.logMessage("onFailure:<---DisplayPin---> ", e.message, "PinConnectionUtils")
    }

    override fun onResponse(call: Call, response: Response) {
        val responseCode = response.code
        // An empty or non-JSON body makes JSONObject throw, and the catch logs it and skips the
        // callback.
        try {
            val responseBody = response.body?.string().orEmpty()
            val jsonResponse = JSONObject(responseBody)
            Log.d(
                "PinConnectionUtils",
                "onResponse:<---DisplayPin Response--->  $jsonResponse\n<---Response Code--->$responseCode"
            )

            // Only a 2xx code whose JSON description is exactly "OK" invokes the callback, with
            // true. Every other outcome is only logged.
            if (responseCode in 200..299) {
                if (jsonResponse.getString("description") == "OK") {
                    Log.d("PinConnectionUtils", "PIN displayed successfully.")
                    (delegate as (Boolean) -> Unit)(true)
                } else {
                    Log.e("PinConnectionUtils", "DisplayPin: Unknown response description.")
                }
            } else {
                Log.e("PinConnectionUtils", "Display PIN failed. Response code: $responseCode")
            }

        } catch (e: Exception) {
            LogHelper.logMessage("onResponse:<---Exception in Response---> ", e.message, "PinConnectionUtils")
        }
    }

    override fun onStart() {
        // The loop runs over the list returned by Snapshots.copyOf, not over the set itself.
        val arrayList = Snapshots.copyOf(delegate as Set<*>)
        arrayList.forEach {
            (it as LifecycleTarget).onStart()
        }
    }

    fun cancelRequests(e: CancellationException) {
        val requests = delegate as ObjectVector<PendingRequest>
        val size = requests.size
        // Cancelling removes requests from the vector, so collect the continuations first.
        val continuations = Array(size) { i -> (requests.content[i] as PendingRequest).continuation }
        for (continuation in continuations) {
            continuation.cancel(e)
        }
        // A request still in the vector after every continuation was cancelled was not removed by
        // its cancellation, and this is reported as IllegalStateException.
        if (!requests.isEmpty()) throw IllegalStateException("uncancelled requests present")
    }

    /**
     * Resumes each pending continuation with Unit in index order, then clears the vector itself,
     * whereas cancelRequests relies on cancellation to remove entries.
     */
    fun completeAll() {
        val requests = delegate as ObjectVector<PendingRequest>
        for (i in 0 until requests.size) {
            (requests.content[i] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

}
