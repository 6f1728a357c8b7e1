/*
 * Adapts one untyped [delegate] to several callers, and each method casts it to the type it needs.
 * The animation spec calls need a NetworkClient, addMigrations needs a migration map, the drawing
 * transforms need a CacheRouter, and Task completion needs a pending continuation. So which
 * methods work depends on what the constructor was given, and a call on a delegate of another type
 * throws ClassCastException.
 */
package com.bumptech.glide

import android.content.Intent
import android.util.Log
import anim.MotionVector
import anim.VectorSpec
import client.ClientCalls
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.DeviceWrapper
import config.RequestDefaults
import coroutines.PendingContinuationImpl
import app.remote3.CacheRouter
import geometry.Offsets
import geometry.Sizes
import migration.SchemaMigration
import network.NetworkClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import util.RequestFactory
import util.SizeMath
import java.io.IOException
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

class RemoteDeviceController(var delegate: Any?) : Callback, OnCompleteListener<Any?>,
    VectorSpec {

    constructor() : this(null)

    /**
     * Value 9 gives a ConcurrentHashMap and any other value gives a LinkedHashMap; only the
     * LinkedHashMap passes the cast in addMigrations.
     */
    constructor(i: Int) : this(
        when (i) {
            9 -> ConcurrentHashMap<Any, Any>(16)
            else -> LinkedHashMap<Any, Any>()
        }
    )

    override fun isInfinite(): Boolean {
        delegate as NetworkClient
        return false
    }

    override fun totalDuration(initial: MotionVector, target: MotionVector, velocity: MotionVector): Long {
        return (delegate as NetworkClient).totalDuration(initial, target, velocity)
    }

    override fun endVector(initial: MotionVector, target: MotionVector, velocity: MotionVector): MotionVector {
        return (delegate as NetworkClient).endVector(initial, target, velocity)
    }

    override fun valueAt(time: Long, initial: MotionVector, target: MotionVector, velocity: MotionVector): MotionVector {
        return (delegate as NetworkClient).valueAt(time, initial, target, velocity)
    }

    fun addMigrations(vararg migrations: SchemaMigration) {
        migrations.forEach { migration ->
            val migrations =
                (delegate as LinkedHashMap<Int, TreeMap<Int, SchemaMigration>>).getOrPut(
                    migration.startVersion
                ) { TreeMap() } as TreeMap<Int, SchemaMigration>
            // Migrations are indexed by start version, then by end version; a second migration
            // with the same pair replaces the first and logs a warning.
            if (migrations.containsKey(migration.endVersion)) {
                Log.w("ROOM", "Overriding migration ${migrations[migration.endVersion]} with $migration")
            }
            migrations[migration.endVersion] = migration
        }
    }

    override fun velocityAt(time: Long, initial: MotionVector, target: MotionVector, velocity: MotionVector): MotionVector {
        return (delegate as NetworkClient).velocityAt(time, initial, target, velocity)
    }

    fun drawOval(left: Float, top: Float, right: Float, bottom: Float,paint: Int) {
        (delegate as CacheRouter).playbackState.drawOval(left,top, right, bottom,paint)
    }

    /**
     * Shrinks the router's size by the insets and moves the origin to (left, top). For example,
     * size 100×50 with left 10, right 20, top 5 and bottom 5 gives 70×40 and a shift of (10, 5).
     */
    fun clipRectTo(left: Float, top: Float, right: Float, bottom: Float) {
        val router = delegate as CacheRouter
        val vector = router.playbackState
        val newSize = SizeMath.pack(
            Sizes.width(router.size) - (right + left),
            Sizes.height(router.size) - (bottom + top)
        )
        // The negated comparisons also reject NaN, and the size is left untouched when this
        // throws.
        if (!(Sizes.width(newSize) >= 0f) || !(Sizes.height(newSize) >= 0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        router.size = newSize
        vector.translate(left, top)
    }





    /**
     * Scales by (x, y) about the pivot in offset: move to the pivot, scale, then move back. With
     * pivot (50, 20) and scale 2, the pivot point stays where it was.
     */
    fun translateAndScale(x: Float, y: Float, offset: Long) {
        val vector = (delegate as CacheRouter).playbackState
        vector.translate(Offsets.x(offset), Offsets.y(offset))
        vector.scale(x, y)
        vector.translate(-Offsets.x(offset), -Offsets.y(offset))

    }

    fun translateCanvas(x: Float, y: Float) {
        val router = delegate as CacheRouter
        val vector = router.playbackState
        vector.translate(x,y)
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = delegate as PendingContinuationImpl<Any?>
        // Failure wins over cancellation, which wins over success. A failed task resumes with its
        // exception, a cancelled one cancels the continuation, and otherwise the continuation
        // resumes with the result.
        if (exception == null) {
            if (task.isCanceled) continuation.cancel(null) else continuation.resumeWith(Result.success(task.result))
        } else continuation.resumeWith(Result.failure(exception))
    }


}
