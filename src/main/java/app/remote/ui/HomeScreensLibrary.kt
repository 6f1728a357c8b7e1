// Library helpers that sat at the end of HomeScreens.kt (Compose geometry and layer drawing,
// kotlinx-serialization, Hilt's application lookup, BundleCompat); nothing in the app calls them, so
// they stay out of the build.
package app.remote.ui

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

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
