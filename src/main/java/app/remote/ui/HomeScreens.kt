package app.remote.ui

import T.X1_2
import T.v1_2
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import pager.PagerRestartAction
import results.ResultCallback
import screens.RecomposeAction
import tabs.TabItems
import theme.Palette
import topbar.TopBarContent
import app.holder.RokuViewModel

/**
 * Home screen composables written against the composer directly, plus the
 * geometry, layer drawing and context helpers that live beside them.
 */

/**
 * Three-column grid of the given items. When the activity is not unlocked a
 * translucent overlay with a lock icon covers the grid and forwards clicks
 * to the view model.
 */
fun showLockedList(
    viewModel: RokuViewModel, bluetoothPermissionState: List<*>, composer: W.m_2, changed: Int
) {
    // Opens this function's group with a fixed key; the last p(true) in the else branch closes the
    // outer box node, and the restart scope is read after that.
    val composerImpl = composer as W.q
    composerImpl.X(-992137131)
    // Per-parameter bits are 4 or 32 when the composer reports viewModel or
    // bluetoothPermissionState as changed, and 2 or 16 when it does not. The caller's bits are
    // OR-ed in.
    val dirty = changed or (if (composerImpl.f(viewModel)) 4 else 2) or
        (if (composerImpl.h(bluetoothPermissionState)) 32 else 16)
    // Mask 0x13 keeps bit 1 and both "unchanged" bits. The result equals 18 only when bit 1 is
    // clear and both parameters report unchanged. Even then the body is skipped only if B() allows
    // it.
    if ((dirty and 0x13) == 18 && composerImpl.B()) {
        composerImpl.P()
    } else {
        composerImpl.V(484960883)
        val activityLocal = e.h_2.a
        val activity = composerImpl.k(activityLocal) as? MainActivity
        val unlocked: Boolean
        // Unlocked when isUnlocked is true. Otherwise the value of unlockedState decides, and a
        // missing activity or state counts as locked.
        if (activity == null || !activity.isUnlocked) {
            val currentActivity = composerImpl.k(activityLocal) as? MainActivity
            if (currentActivity != null) {
                val state = currentActivity.unlockedState
                unlocked = state != null && (state.value as Boolean)
            } else {
                unlocked = false
            }
        } else {
            unlocked = true
        }
        // Closes the group opened by V(484960883).
        composerImpl.p(false)
        val baseModifier = j0.l_2.a
        val boxModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
        val boxAlignment = j0.b_2.c
        val measurePolicy = C.q.e(boxAlignment, false)
        val keyHash = composerImpl.P
        val locals = composerImpl.m()
        val materialized = j0.a_2.c(composerImpl, boxModifier)
        val nodeFactory = I0.j_2.b
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = I0.j_2.f
        // The node setters run in a fixed order: measure policy, locals, key hash, then the
        // modifier built from boxModifier.
        W.d_2.V(composerImpl, setMeasurePolicy, measurePolicy)
        val setLocals = I0.j_2.e
        W.d_2.V(composerImpl, setLocals, locals)
        val setKeyHash = I0.j_2.g
        // The key hash is written only for a new node or when it differs from the value K()
        // returns.
        if (composerImpl.O || composerImpl.K() != keyHash) {
            e7.d_2.p(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = I0.j_2.d
        W.d_2.V(composerImpl, setModifier, materialized)
        val gridModifier = androidx.compose.foundation.layout.a_2.i(
            androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), 12f
        )
        val columns = E.a_2(3)
        val spacing = 3f
        val verticalArrangement = C.j_2.h(spacing)
        val horizontalArrangement = C.j_2.h(spacing)
        composerImpl.V(1937629221)
        val contentChanged = composerImpl.h(bluetoothPermissionState) or composerImpl.g(unlocked)
        val viewModelBits = dirty and 0xe
        // viewModelBits equal to 4 means viewModel was reported changed. That check and the other
        // two decide whether a new AppsGridContent replaces the object K() returned.
        val contentInvalid = contentChanged or (viewModelBits == 4)
        var gridContent = composerImpl.K()
        val empty = W.l_2.a
        // The empty marker means nothing is held yet, so the first composition always creates the
        // content.
        if (contentInvalid || gridContent === empty) {
            gridContent = AppsGridContent(bluetoothPermissionState, unlocked, viewModel)
            composerImpl.f0(gridContent)
        }
        val content = gridContent as Y5.c_2
        composerImpl.p(false)
        // The grid is emitted before the overlay, so the overlay, added later to the same box,
        // sits on top of it and receives the clicks.
        J1.b_2.f(
            columns, gridModifier, null, null, verticalArrangement, horizontalArrangement, null, false,
            content, composerImpl, 1769520, 412
        )
        composerImpl.V(1937721012)
        if (!unlocked) {
            // Lock overlay over the whole grid
            val overlayModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), 1.0f
                ),
                q0.u_2.b(q0.u_2.f, 0.88f), q0.p_2.a
            )
            composerImpl.V(1937727973)
            // The click action depends only on viewModel. It is rebuilt only when viewModel
            // changes or nothing is held yet.
            val clickInvalid = viewModelBits == 4
            var overlayClick = composerImpl.K()
            if (clickInvalid || overlayClick === empty) {
                overlayClick = ControllerAction(viewModel, 21)
                composerImpl.f0(overlayClick)
            }
            val onOverlayClick = overlayClick as Y5.a_2
            composerImpl.p(false)
            val clickableModifier = androidx.compose.foundation.a_2.f(overlayModifier, false, null, onOverlayClick, 7)
            val overlayPolicy = C.q.e(boxAlignment, false)
            val overlayKeyHash = composerImpl.P
            val overlayLocals = composerImpl.m()
            val overlayMaterialized = j0.a_2.c(composerImpl, clickableModifier)
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.i0()
            }
            W.d_2.V(composerImpl, setMeasurePolicy, overlayPolicy)
            W.d_2.V(composerImpl, setLocals, overlayLocals)
            if (composerImpl.O || composerImpl.K() != overlayKeyHash) {
                e7.d_2.p(overlayKeyHash, composerImpl, overlayKeyHash, setKeyHash)
            }
            W.d_2.V(composerImpl, setModifier, overlayMaterialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            T.X_2.b(
                A0.c_2.P(composerImpl, R.drawable.ic_lock), "",
                boxScope.a(androidx.compose.foundation.layout.c_2.l(baseModifier, 48f), j0.b_2.i), 0L,
                composerImpl, 48, 8
            )
            // Closes the overlay node. The next two calls close the V(1937721012) group and then
            // the outer box node.
            composerImpl.p(true)
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The restart action gets the caller's changed value rather than dirty, so the parameter
        // bits are recomputed on the next run.
        scope.d = RecomposeAction(viewModel, changed, 6, bluetoothPermissionState)
    }
}

/**
 * Top-level scaffold: registers an activity-result launcher and hands it,
 * together with the context, to the top bar.
 */
fun MainContent(
    navController: a2.D_2,
    permissionsState: ArrayList<*>,
    isConnected: Boolean,
    isBound: Boolean,
    composer: W.m_2,
    changed: Int
) {
    val composerImpl = composer as W.q
    composerImpl.X(-135961108)
    // Same pattern with four parameters. Mask 0x493 keeps bit 1 and the four "unchanged" bits 2,
    // 16, 128 and 1024, which sum to 1170.
    if (((changed or (if (composerImpl.h(navController)) 4 else 2) or
            (if (composerImpl.h(permissionsState)) 32 else 16) or
            (if (composerImpl.g(isConnected)) 256 else 128) or
            (if (composerImpl.g(isBound)) 2048 else 1024)) and 0x493) == 1170 && composerImpl.B()
    ) {
        composerImpl.P()
    } else {
        com.aldenex.tv.remote.smart.tv.remotecontrol.R()
        if ((changed and 1) != 0 && !composerImpl.z()) {
            composerImpl.P()
        }
        composerImpl.q()
        val contract = h.b_2(1)
        composerImpl.V(1987526553)
        var resultCallback = composerImpl.K()
        // The callback has no inputs, so it is created once, and the launcher gets the same
        // instance on every later composition.
        if (resultCallback === W.l_2.a) {
            resultCallback = ResultCallback(12)
            composerImpl.f0(resultCallback)
        }
        val onResult = resultCallback as Y5.c_2
        composerImpl.p(false)
        val launcher = com.bumptech.glide.d_2.N(contract, onResult, composerImpl, 48)
        val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
        v1_2.a(
            null,
            e0.b_2.b(-694520920, TopBarContent(permissionsState, navController, context, launcher, 2), composerImpl),
            null, null, null, 0, 0L, 0L, null,
            e0.b_2.b(-1875816003, MainScaffoldBody(permissionsState, isConnected, isBound), composerImpl),
            composerImpl, 805306416, 509
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = MainScaffoldRecompose(navController, permissionsState, isConnected, isBound, changed)
    }
}

/**
 * Scaffold with a pager whose page count depends on [isConnected].
 */
fun MainNavHost(
    navController: a2.D_2,
    isConnected: Boolean,
    bluetoothPermissionState: List<*>,
    viewModel: RokuViewModel,
    composer: W.m_2,
    changed: Int
) {
    val composerImpl = composer as W.q
    composerImpl.X(331117421)
    val dirty = changed or (if (composerImpl.h(navController)) 4 else 2) or
        (if (composerImpl.g(isConnected)) 32 else 16) or
        (if (composerImpl.h(bluetoothPermissionState)) 256 else 128) or
        (if (composerImpl.f(viewModel)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && composerImpl.B()) {
        composerImpl.P()
    } else {
        composerImpl.V(-341324247)
        // Bits 0x70 hold the flags for isConnected; 32 means it changed, so the page count
        // provider is rebuilt with the new value.
        val connectedChanged = (dirty and 0x70) == 32
        var pageCount = composerImpl.K()
        if (connectedChanged || pageCount === W.l_2.a) {
            pageCount = PageCountProvider(isConnected)
            composerImpl.f0(pageCount)
        }
        val pageCountProvider = pageCount as Y5.a_2
        composerImpl.p(false)
        val pagerState = G.M_2.b(pageCountProvider, composerImpl, 54, 0)
        v1_2.a(
            null,
            e0.b_2.b(1674229297, NavTopBar(navController, 15), composerImpl),
            null, null, null, 0, 0L, 0L, null,
            e0.b_2.b(-1965864068, PagerBody(pagerState, viewModel, bluetoothPermissionState, 4), composerImpl),
            composerImpl, 805306416, 509
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = NavScaffoldRecompose(navController, isConnected, bluetoothPermissionState, viewModel, changed, 1)
    }
}

/** Packs two floats into one long: [x] in the high 32 bits, [y] in the low. */
fun packFloats(x: Float, y: Float): Long {
    // Example: x = 1.0f and y = 2.0f have raw bits 0x3F800000 and 0x40000000, packed as
    // 0x3F80000040000000.
    val high = x.toRawBits().toLong()
    // The mask is needed because toLong sign-extends. A negative y such as -1.0f has raw bits
    // 0xBF800000, which would otherwise fill the high half with ones and overwrite x.
    return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/** Angle of the offset in degrees, 0 for a zero offset. */
fun angleDegrees(offset: Long): Float {
    // Both 0.0f and -0.0f pass this check, so a zero offset never reaches atan2, which can give
    // ±180 degrees for signed zero pairs.
    if (p0.c_2.e(offset) == 0.0f && p0.c_2.f(offset) == 0.0f) {
        return 0.0f
    }
    // Example: e = 1 and f = 0 give atan2(1, 0) = π/2, so the result is -90.
    return -Math.atan2(p0.c_2.e(offset).toDouble(), p0.c_2.f(offset).toDouble()).toFloat() * 180.0f / 3.1415927f
}

/**
 * Average position of the pressed changes of the event, using the current or
 * the previous positions. Returns the unspecified marker (NaN, NaN) when no
 * change counts.
 */
fun centroid(event: C0.g_2, useCurrent: Boolean): Long {
    val changes = event.a as List<*>
    val size = changes.size
    var sum = 0L
    var count = 0
    for (i in 0 until size) {
        val change = changes[i] as C0.r_2
        // Only changes with both d and h set count toward the sum and the divisor.
        if (change.d && change.h) {
            sum = p0.c_2.i(sum, if (useCurrent) change.c else change.g)
            count++
        }
    }
    if (count == 0) {
        // This is the same marker that centroidSize and halfSize compare against.
        return 9205357640488583168L
    }
    return p0.c_2.b(sum, count)
}

/** Average distance of the pressed changes from their centroid. */
fun centroidSize(event: C0.g_2, useCurrent: Boolean): Float {
    val center = centroid(event, useCurrent)
    // The marker means no change qualified. Returning early keeps the division below from dividing
    // by zero.
    val unspecified = p0.c_2.c(center, 9205357640488583168L)
    var total = 0.0f
    if (unspecified) {
        return 0.0f
    }
    val changes = event.a as List<*>
    val size = changes.size
    var count = 0
    for (i in 0 until size) {
        val change = changes[i] as C0.r_2
        // This filter matches the one in centroid, so count is at least 1 by the final division.
        if (change.d && change.h) {
            total = p0.c_2.d(p0.c_2.h(if (useCurrent) change.c else change.g, center)) + total
            count++
        }
    }
    return total / count
}

/**
 * Draws [layer] into the draw scope's canvas and, when the scope belongs to
 * a parent layer, records [layer] as one of its dependencies.
 */
fun drawLayer(drawScope: s0.d_2, layer: t0.b_2) {
    val canvas = drawScope.W().i()
    val parentLayer = drawScope.W().d as t0.b_2?
    if (!layer.r) {
        layer.a()
        val impl = layer.a
        if (!impl.c()) {
            try {
                layer.e()
            } catch (ignored: Throwable) {
            }
        }
        val hasElevation = impl.G() > 0.0f
        if (hasElevation) {
            canvas.t()
        }
        val androidCanvas = q0.e_2.a(canvas)
        val hardwareAccelerated = androidCanvas.isHardwareAccelerated
        // Without hardware acceleration, bounds, alpha, blend mode and transform go through the
        // Android canvas. This save is undone by the restore at the end.
        if (!hardwareAccelerated) {
            androidCanvas.save()
            val topLeft = layer.s
            // Position and size are packed ints: the high half holds x or width, the low half y or
            // height. Example: s = (10 shl 32) or 20 and t_3 = (100 shl 32) or 50 give the
            // rectangle 10, 20, 110, 70.
            val left = (topLeft shr 32).toInt().toFloat()
            val top = (topLeft and 0xffffffffL).toInt().toFloat()
            val layerSize = layer.t_3
            val right = (layerSize shr 32).toInt() + left
            val bottom = (layerSize and 0xffffffffL).toInt() + top
            val alpha = impl.alpha
            val blendMode = impl.I()
            // A plain save is used only for alpha 1, blend mode 3 and o() other than 1. Any other
            // combination uses saveLayer with the layer's paint.
            if (!(alpha < 1.0f) && blendMode == 3 && impl.o() != 1) {
                androidCanvas.save()
            } else {
                var paint = layer.o
                // The paint is created once, cached in layer.o, and reconfigured on each draw.
                if (paint == null) {
                    paint = q0.p_2.h()
                    layer.o = paint
                }
                paint.d(alpha)
                paint.e(blendMode)
                paint.g(null)
                androidCanvas.saveLayer(left, top, right, bottom, paint.b as Paint)
            }
            // Translation and matrix are applied after the save, so the final restore drops them.
            androidCanvas.translate(left, top)
            androidCanvas.concat(impl.F())
        }
        // Outline clipping runs only on the software path and only when v is set. Here e() is
        // paired with m() after drawing.
        val clipToOutline = !hardwareAccelerated && layer.v
        if (clipToOutline) {
            canvas.e()
            val outline = layer.c()
            if (outline is q0.H_2) {
                q0.r_2.s(canvas, outline.a())
            } else if (outline is q0.I_2) {
                var path = layer.m
                // The cached path is rewound and reused instead of allocating a new one on every
                // draw.
                if (path != null) {
                    path.a.rewind()
                } else {
                    path = q0.p_2.i()
                    layer.m = path
                }
                q0.K_2.b(path, outline.a)
                canvas.p(path)
            } else if (outline is q0.G_2) {
                canvas.p(outline.a)
            }
        }
        if (parentLayer != null) {
            val tracker = parentLayer.q
            // Dependencies may only be recorded while the parent's tracker has a set; otherwise
            // this throws.
            if (!tracker.a) {
                throw IllegalArgumentException("Only add dependencies during a tracking")
            }
            val dependencies = tracker.d as t.D_2?
            if (dependencies != null) {
                dependencies.a(layer)
            } else if (tracker.b != null) {
                t.H_2.a
                val newDependencies = t.D_2()
                val first = tracker.b as t0.b_2?
                newDependencies.a(first!!)
                newDependencies.a(layer)
                tracker.d = newDependencies
                tracker.b = null
            } else {
                tracker.b = layer
            }
            val previous = tracker.e as t.D_2?
            val added: Boolean
            // p grows only when added is true. If the layer is the one held in c, c is cleared
            // instead and p is unchanged.
            if (previous != null) {
                added = !previous.j(layer)
            } else if (tracker.c !== layer) {
                added = true
            } else {
                tracker.c = null
                added = false
            }
            if (added) {
                layer.p++
            }
        }
        // Drawing follows the clip and dependency steps. The calls after it undo the setup in
        // reverse order.
        impl.p(canvas)
        if (clipToOutline) {
            canvas.m()
        }
        if (hasElevation) {
            canvas.f()
        }
        if (!hardwareAccelerated) {
            androidCanvas.restore()
        }
    }
}

/** Always fails for the given name. */
fun u6.c_2.failUnresolved(descriptor: w6.a_2, name: String) {
    // Always ends by throwing, so nothing after a call to this runs.
    descriptor.b()
    x6.M_2.e(name, null)
    throw NullPointerException()
}

/** Walks the context wrappers until an [Application] is found. */
fun findApplication(context: Context): Application {
    if (context is Application) {
        return context
    }
    // Each step unwraps one baseContext. A context that is not a ContextWrapper ends the loop and
    // leads to the exception.
    var current: Context? = context
    while (current is ContextWrapper) {
        current = current.baseContext
        if (current is Application) {
            return current
        }
    }
    throw IllegalStateException("Could not find an Application in the given context: $context")
}

/** Half of a packed size; fails for the unspecified size. */
fun halfSize(size: Long): Long {
    // The marker has to be rejected before its halves are split and divided as ordinary floats.
    if (size == 9205357640488583168L) {
        throw IllegalStateException("Size is unspecified")
    }
    // Example: a size packing 100f and 50f gives a half size packing 50f and 25f.
    return n2.i_2.c(
        Float.fromBits((size shr 32).toInt()) / 2.0f,
        Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f
    )
}

/** Reads a parcelable of the result type from [bundle], or null. */
fun getResultParcelable(bundle: Bundle, key: String): Any? {
    // From API 34 the lookup is delegated. Below it, the untyped getParcelable result is filtered
    // by isInstance, so a missing key or a value of another type gives null.
    if (Build.VERSION.SDK_INT >= 34) {
        return B1.l_2.b(bundle, key)
    }
    val type = g.a_2::class.java
    val parcelable = bundle.getParcelable<Parcelable>(key)
    if (type.isInstance(parcelable)) {
        return parcelable
    }
    return null
}
