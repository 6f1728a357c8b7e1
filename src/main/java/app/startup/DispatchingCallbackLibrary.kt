/*
 * Implements callback interfaces from Play services, Firebase, Material, Gson, the consent flow
 * and view commands in one object. Each override casts target to the type it expects and forwards
 * it to a helper. Where one interface covers several variants, kind picks the branch, and the cast
 * throws ClassCastException if target does not match that kind. Overrides that ignore kind depend
 * on the constructor having received a matching target. The secondary constructors fix kind at 23
 * or 4.
 */
package app.startup

import viewcommands.ActionCallback
import viewcommands.ViewDragCallback

import consent.ConsentCallback

import callbacks.CallbackTag
import callbacks.CallbackTarget

import actions.SuspendAction

import android.content.ClipData
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.core.view.Q

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication

import registry.ListenerRegistry

import app.holder.TypedHolder

import kotlin.jvm.internal.m_2
import kotlin.jvm.internal.y_2

import java.lang.reflect.Constructor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

import org.json.JSONException

// Library internals merged into one callback; the app's Remote Config listener is
// RemoteConfigFetchListener.kt. [kind] selects which behaviour is applied to [target].
class DispatchingCallback(
    val target: Any?,
    val kind: Int,
) :

    OnCompleteListener<Any?>, ConsentInformation.OnConsentInfoUpdateFailureListener,
    NativeAd.OnNativeAdLoadedListener, SynchronizationGuard.CriticalSection<Any?>, ActionCallback,
    CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, ObjectConstructor<Any?> {

    /**
     * No override here switches on 23, so every kind-checking call takes its else branch.
     */
    constructor(action: SuspendAction) : this(action as m_2, 23)

    /**
     * The tag argument is discarded and kind is always 4, which each switching override sends to
     * its else branch.
     */
    constructor(target: CallbackTarget, kind: CallbackTag) : this(
        target,
        4
    )

    // Removes only the first registered occurrence of the target.
    fun unregisterListener() {
        val listener = target as m_2
        synchronized(ListenerRegistry.lock) {
            // The list is replaced, not mutated, while the registry lock is held, so code
            // iterating an earlier list keeps that list unchanged.
            ListenerRegistry.listeners = (ListenerRegistry.listeners as Iterable<m_2>) - listener
        }
    }

    override fun apply(input: Any?): Any? {
        // Ignores kind; the input must be a SessionEvent.
        return EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)
    }

    fun commitInputContent(
        inputContentInfo: TypedHolder,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // Only on API 25 and above, with bit 0x1 set, does the code request permission and add the
        // content info to extras; otherwise opts goes through as given.
        if (sdkInt >= 25 && flags and
            0x00000001 != 0
        ) {
            try {
                (inputContentInfo.value as ContentUriHolder).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                // A failed permission request ends the commit with false before anything is built.
                return false
            }
            val inputContentInfoRemoteCompat = ((inputContentInfo.value)
                    as ContentUriHolder).getInputContentInfo() as Parcelable
            // A new Bundle or a copy is used, so the caller's opts is never modified.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfoRemoteCompat
            )
        }
        val clipDescription = (inputContentInfo.value as ContentUriHolder).getDescription()
        val contentInfo = inputContentInfo.value as ContentUriHolder
        val clip = ClipData(clipDescription, ClipData.Item(contentInfo.getContentUri()))
        // From API 31 one builder type is used, and below that another with its fields set
        // directly. Both get the same clip and the source value 2.
        val builder: androidx.core.view.c_2 = if (sdkInt >= 31) {
            TypedHolder(clip, 2)
        } else {
            val compatBuilder = androidx.core.view.d_2()
            compatBuilder.d = clip
            compatBuilder.f = 2
            compatBuilder
        }
        builder.e(contentInfo.getLinkUri())
        builder.setExtras(extras)
        val payload = builder.build()
        // Reports success only when this call returns null.
        return Q.j(target as androidx.appcompat.widget.z_2, payload) == null
    }

    override fun construct(): Any? {
        return when (kind) {
            // Kind 21 builds from a Class; any other kind builds from a Constructor.
            21 -> ConstructorConstructor.k(target as Class<*>)
            else -> ConstructorConstructor.l(target as Constructor<*>)
        }
    }

    override fun execute(): Any? {
        return when (kind) {
            // Kinds 5, 6 and 7 pick the event store, metrics store or uploader work; any other
            // kind runs the WorkInitializer helper.
            5 -> (target as EventStore).cleanUp()

            6 -> (target as ClientHealthMetricsStore).loadClientMetrics()

            7 -> Uploader.c(target as Uploader)

            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    override fun handle(p0: Provider<Any?>) {
        when (kind) {
            // Kind 12 goes to the Crashlytics native proxy; any other kind goes to the Remote
            // Config proxy, which needs a CrashlyticsRemoteConfigListener target.
            12 -> {
                CrashlyticsNativeComponentDeferredProxy.b(
                    target as CrashlyticsNativeComponentDeferredProxy,
                    p0
                )
            }

            else -> {
                RemoteConfigDeferredProxy.a(
                    target as CrashlyticsRemoteConfigListener,
                    p0
                )
            }
        }
    }

    /**
     * The FormError is ignored, and a failed consent update still calls proceed on the target.
     */
    override fun onConsentInfoUpdateFailure(p0: FormError) {
        (target as ConsentCallback).proceed()
    }

    /**
     * Only stores the loaded ad on target; nothing else happens here.
     */
    override fun onNativeAdLoaded(p0: NativeAd) {
        (target as y_2).c = p0
    }

    override fun perform(view: View, dragCallback: ViewDragCallback): Boolean {
        // dragCallback is unused; only the view is forwarded.
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)
    }

    override fun run(canvas: Canvas) {
        when (kind) {
            // Kind 10 draws through MaskableFrameLayout; any other kind draws through
            // NavigationView.
            10 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun then(dispatcher: Any?): Task<Any?> {
        // Ignores kind; the argument must be a ConfigContainer.
        return ConfigFetchHandler.b(
            target as ConfigFetchHandler.FetchResponse,
            dispatcher as ConfigContainer
        )
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // Kinds 14 to 17 each pick a helper together with the target type it casts to. Any
            // other kind casts target to a Task for FirebaseRemoteConfig.e.
            14 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            15 -> Utils.a(target as CountDownLatch, task)
            16 -> CrashlyticsWorker.d(target as Runnable, task)
            17 -> CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>, task)
            else -> FirebaseRemoteConfig.e(target as Task<Any?>, task)
        }

    }

}
