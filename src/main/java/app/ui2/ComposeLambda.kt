/*
 * Packs many small callbacks into one Function1. The kind value picks the branch, and arg1 and
 * arg2 carry the values that branch captured, each cast to the type that branch expects. Most
 * branches return Unit, but kind 1 returns a newly built object and kind 7 returns the configured
 * image request builder. Kinds outside 1 to 10 fall through to the trailing block.
 */
package app.ui2

import android.content.Context
import app.devices.DeviceStateListener
import app.common.SharedLambda
import app.loader.ConfigLoadHelper
import app.media.MediaSignature
import app.remote.ui.DeviceRowContent
import app.remote.ui.ItemKeyFactory
import app.remote.ui.ItemRowContent
import app.remote.ui.ListIndexAction
import app.remote.ui.ScreenItems
import app.startup.StartupTarget
import app.ui.GridItemContent
import app.navigation.SmartRemoteStartCoroutine
import app.viewmodel.OpenMediaRequestHandler
import com.google.android.tv.support.remote.core.Device
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media

public class ComposeLambda(val kind: Int, val arg1: Any?, val arg2: Any?) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
  public override fun invoke(p1: Any?): Any? {
    val unitValue = Unit
    val a1 = arg1
    val a2 = arg2
    when (kind) {
        1 -> {
            p1 as W.G_2
            val msg = a2 as String
            val owner = a1 as E.A_2
            return C.z0_2(9, owner, msg)
        }
        2 -> {
            p1 as Boolean
            val mainDispatcher = p6.n_2.a
            val target = a2 as StartupTarget
            val fn = SmartRemoteStartCoroutine(target, null)
            k6.z_2.q(a1 as p6.e_2, mainDispatcher, fn, 2)
            return unitValue
        }
        3 -> {
            // The state is set to false before the test, so it resets whatever p1 is. Only true
            // launches ConfigLoadHelper in a new scope, finishes the activity's task affinity and
            // exits the process.
            val arg1B = p1 as Boolean
            val state = a2 as W.X_2<Boolean>
            state.setValue(false)
            if (arg1B) {
                val activity = a1 as MainActivity
                val scope = k6.z_2.b(k6.G_2.b)
                k6.z_2.q(scope, null, ConfigLoadHelper(activity, null), 3)
                activity.finishAffinity()
                java.lang.System.exit(0)
                // System.exit does not return normally, so this throw runs only if it does, and it
                // keeps the branch from reaching the return.
                val ex = java.lang.RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                throw ex
            }
            return unitValue
        }
        4 -> {
            val lazyscope = p1 as D.g_2
            // The count is read from ScreenItems.items on each call, so the rows follow that
            // list's current size.
            val lst = ScreenItems.items
            val keySelector = SharedLambda(15)
            val size = lst.size
            val key = W.n0_2(14, keySelector, lst)
            val type = G0.W_2(5, lst)
            val context = a1 as Context
            val state = a2 as W.X_2<Boolean>
            val content = ItemRowContent(lst, context, state)
            lazyscope.n(size, key, type, e0.a_2(-632812321, content, true))
            return unitValue
        }
        5 -> {
            val p = p1 as E.j_2
            val list = a1 as List<*>
            val size = list.size
            val key = ItemKeyFactory(list, 0)
            val onItem = a2 as Function1<*, *>
            val r = GridItemContent(2, onItem, list)
            E.j_2.o(p, size, key, e0.a_2(2006453151, r, true), 12)
            return unitValue
        }
        6 -> {
            val p2 = p1 as D.g_2
            val items = a1 as List<*>?
            val size = items?.size ?: 0
            val key = ItemKeyFactory(items, 2)
            val context = a2 as Context
            val r = GridItemContent(1, items, context)
            val comp = e0.a_2(1806070316, r, true)
            p2.n(size, key, D.p_2.f, comp)
            return unitValue
        }
        7 -> {
            val builder = p1 as com.bumptech.glide.m_2<*>
            val loaded = builder.y(a1 as com.bumptech.glide.m_2<*>)
            val media = a2 as Media
            // Tags the load with a signature built from the media's mimeType and id.
            val signature = loaded.m(MediaSignature(media.mimeType, media.id))
            return signature as com.bumptech.glide.m_2<*>
        }
        8 -> {
            val p1a = p1 as D.g_2
            val a1a = a1 as List<*>
            val c = a1a.size
            val factory = ListIndexAction(a1a, 1)
            val a2a = a2 as I0.Z_2
            val lambda = DeviceRowContent(a1a, a2a, 0)
            // No item key is passed here, unlike kinds 4 to 6.
            p1a.n(c, null, factory, e0.a_2(-632812321, lambda, true))
            return unitValue
        }
        9 -> {
            val s = p1 as Boolean
            val state = a2 as W.X_2<Boolean>
            state.setValue(false)
            // Runs the captured action only when p1 is true, after the state has already been
            // cleared.
            if (s) {
                (a1 as Function0<*>).invoke()
            }
            return unitValue
        }
        10 -> {
            val p = p1 as D.g_2
            val p2 = a1 as h0.r_2<*>
            val size = p2.size
            val type = ListIndexAction(p2, 2)
            val group = a2 as Function1<*, *>
            val r = DeviceRowContent(p2, group, 1)
            val comp = e0.a_2(-632812321, r, true)
            p.n(size, null, type, comp)
            return unitValue
        }
        else -> { // fallthrough
        }
    }
    // In the default branch, p1 must be a Boolean; the state is cleared and discovery starts
    // whatever its value.
    p1 as Boolean
    (a2 as W.X_2<Boolean>).setValue(false)
    val omr = a1 as OpenMediaRequestHandler
    omr.startDiscovery()
    return unitValue
  }
}
