package app.tasks

import app.state.AnimatedFloatState
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.lifecycle.P
import app.actions.ResultAction
import app.billing.BillingCallbacks
import app.billing.BillingProduct
import app.billing.BillingViewModel
import app.billing.CancelRefreshContinuation
import app.billing.LifetimePlan
import app.billing.MonthlyPlan
import app.billing.WeeklyPlan
import app.billing.YearlyPlan
import app.builders.DescriptorBuilders
import app.context.ContextHolder
import app.controller.ChannelController
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.data.AppRepository
import app.descriptors.Descriptor
import app.descriptors.DescriptorImpl
import app.descriptors.DescriptorKinds
import app.discovery2.MainViewModel
import app.geometry.Dimension
import app.holder.TypedHolder
import app.layout.SizeEntry
import app.layout.SizeRegistry
import app.loader.ThemeLoader
import app.prefs.PreferencesProvider
import app.products.ProductBuilder
import app.query.ProductQuery
import app.store.StoreClient
import app.theme.ThemeItem
import app.ui2.DeviceConnector
import app.values.ValueHolder
import com.google.android.gms.internal.play_billing.zzco
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import app.functions.ActionCallback
import app.serialization.DescriptorUtils
import app.serialization.SingletonSerializer

/**
 * Runs one of several unrelated actions chosen by kind, casting payload to the type that action
 * expects, so a payload of the wrong type throws ClassCastException. Any kind not listed builds a
 * kotlin.Unit descriptor.
 */
class SwitchTask(@JvmField val payload: Any?, @JvmField val kind: Int) : ActionCallback {

    /**
     * Theme lists always run as kind 9, which appends the available themes to the given list; the
     * loader itself is not kept.
     */
    constructor(loader: ThemeLoader, themes: ArrayList<Any?>) : this(themes, 9)

    override fun invoke(): Any? {
        val target = payload
        when (kind) {
            0 -> return kotlin.jvm.internal.B_2.f(target as Array<Any?>)
            }
            3 -> return ((target as ValueHolder).value as Number).toFloat()
            4 -> return PreferencesProvider((target as ContextHolder).context as Context)
            // Mode 0 is Context.MODE_PRIVATE.
            5 -> return (target as PreferencesProvider).context.getSharedPreferences("app_preferences_boss", 0)
            // Returns the payload unchanged.
            6 -> return target
            7 -> return Handler((target as DeviceConnector).handlerThread.looper)
            8 -> {
                val key = target as String
                val entry = SizeRegistry.entries[key] as SizeEntry?
                val nullIfBlank = if (entry != null) "" else null
                var found: SizeEntry? = null
                if (nullIfBlank == "") {
                    found = entry
                }
                // A key with no registered entry yields a 0 by 0 dimension rather than null.
                val width = found?.width ?: 0
                val height = found?.height ?: 0
                return Dimension(width, height)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST") val themes = target as ArrayList<Any>
                // Any exception while listing themes is logged and swallowed; items added before
                // the failure stay in the list.
                try {
                    val items = com.bumptech.glide.c_2.l() as List<ThemeItem>

                    for (tab in items) {
                        Log.e("ThemeAvailable", "call: loop 0")
                        tab.let { item -> themes.add(item) }
                    }

                    Log.e("ThemeAvailable", "call: wifi not enabled response")

                } catch (e: Exception) {
                    androidx.work.a_2.z("An error occurred: ", e.message, "ThemeAvailable")
                }
                return Unit
            }
            11 -> return ((target as AnimatedFloatState).value as Number).toFloat()
            13 -> return ChannelController((target as MainViewModel).application)
            14 -> {
                val descriptor = target as DescriptorImpl
                return DescriptorUtils.computeHashCode(descriptor, descriptor.typeParams)
            }
            else -> return DescriptorBuilders.build("kotlin.Unit", DescriptorKinds.objectKind, arrayOf<Descriptor>(), SwitchAction(target as SingletonSerializer, 14))
        }
    }
}
