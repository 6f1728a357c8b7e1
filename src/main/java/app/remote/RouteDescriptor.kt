/*
 * A multi-role holder whose kind records which constructor built it and what the untyped state
 * holds. Kind 1 from the no-arg constructor holds a main-looper Handler, kind 2 an unmodifiable
 * route list, kind 5 an extras string, kind 6 a BidiType and kind 7 a JsonWriter. The snapshot
 * methods expect a RouteSet. The status flag changes meaning with the role: it is the
 * dynamic-group flag, a pending-snapshot flag, the guard for dispatch, or an initialization
 * failure for logEvent.
 */
package app.remote

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.actionmode.Task2
import app.actionmode.MainCallback
import app.actionmode.RouteSet
import app.json.JsonEscapes
import app.json.JsonWriter
import app.remote.model.MediaRouteItem
import app.remote.model.RouteInfo
import app.remote.model.BidiType
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzlk
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

open class RouteDescriptor {

    companion object {
        /**
         * Builds a kind-2 descriptor from a bundle. A null bundle gives null, a missing routes
         * list gives no routes, null entries stay as null items, and a missing flag reads false.
         */
        @JvmStatic
        public fun fromBundle(bundle: Bundle?): RouteDescriptor? {
            if (bundle == null) {
                return null
            }
            val routes = ArrayList<MediaRouteItem?>()
            val parcelableArrayList = bundle.getParcelableArrayList<Bundle>("routes")
            if (parcelableArrayList != null) {
                for (i in parcelableArrayList.indices) {
                    val bundle1 = parcelableArrayList[i]
                    routes.add(if (bundle1 != null) MediaRouteItem(bundle1) else null)
                }
            }
            val z = bundle.getBoolean("supportsDynamicGroupRoute", false)
            return RouteDescriptor(routes, z)
        }
    }
    public constructor(kind: Int) {
       this.kind =  kind;
    }

    public constructor(
        routes: ArrayList<MediaRouteItem?>,
        supportsDynamicGroupRoute: Boolean
    ) {
        this.kind =  2;
        // The caller's list is copied, so later changes to it don't alter this descriptor. An
        // empty input shares Collections.EMPTY_LIST.
        this.state =  if (routes.isEmpty()
        ) Collections.EMPTY_LIST
        else Collections.unmodifiableList(
            ArrayList(
                routes
            )
        );
        this.status = supportsDynamicGroupRoute;
    }

    public constructor(f: Boolean, extras: String?) {
        this.kind =  5;
        this.status = f;
        this.state =  extras;
    }
    public constructor( state: BidiType?,  status: Boolean) {
        this.kind =  6;
        this.state = state;
        this.status = status;
    }
    public constructor( writer: JsonWriter) {
        this.kind =  7;
        this.state = writer;
        this.status = true;
    }

    public constructor() : this(1) {
        state = Handler(Looper.getMainLooper(), MainCallback())
    }


    public var state: Any? = null


    public var status: Boolean = false

    @JvmField
    public var kind: Int

    /**
     * Merges each RouteInfo into the current RouteSet, where a key already queued for removal
     * cancels that removal instead of being added. Returns true once after takeSnapshot has set
     * status, clearing it, and false after that.
     */
    @Synchronized
    public fun applyChanges(list: ArrayList<RouteInfo>): Boolean {
        val c = state as RouteSet;
        for (challenge in list) {
            if(c.removals.contains(challenge.key)){
                c.removals.remove(challenge.key);
            }else{
               c.additions .add(challenge);
            }

        }
        val z = this.status;
        if (z) {
            status = false;
            return true;
        }
        return false
    }

    public fun isDirty(): Boolean {
        return status
    }

    /**
     * Hands out the current RouteSet and keeps no reference to it, installing a fresh set. Setting
     * status makes the next applyChanges return true.
     */
    @Synchronized
    public fun takeSnapshot(): RouteSet {

        val HoldTask = state as RouteSet;
        state =  RouteSet(28);
        status = true;
        return HoldTask;
    }

    /**
     * Whether the first strong directional character among the first [i] characters is right-to-left;
     * falls back to [isDirty] when there is none.
     */
    public fun isBidiSafe(sequence: CharSequence?, i: Int): Boolean {
        // Throws for a null sequence, a negative i, or an i larger than the length; an i equal to
        // the length scans the whole sequence.
        if (sequence == null || i < 0 || sequence.length - i < 0) {
            throw IllegalArgumentException()
        }
        if (state == null) {
            return isDirty()
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not yet known
        var i2 = 2
        var i3 = 0
        while (i3 < i && i2 == 2) {
            // Values are java.lang.Character directionality codes: 0 is left-to-right, 1 and 2 are
            // right-to-left, 14 and 15 are left-to-right embedding and override, and 16 and 17 are
            // the right-to-left ones. For example, "1a" skips the digit and stops at 'a', giving
            // false.
            i2 = when (Character.getDirectionality(sequence[i3]).toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            i3++
        }
        return when (i2) {
            0 -> true
            1 -> false
            else -> isDirty()
        }
    }

    @Synchronized
    public fun dispatch(command: Task2, skipQueue: Boolean) {
        // Runs the task inline only when no dispatch is running and skipQueue is false. Because
        // status is the guard, a dispatch issued from inside command.run() is posted to the
        // main-looper Handler as message 1 instead of nesting.
        if (!status && !skipQueue) {
            status =  true;
            command.run();
            status =  false;
            return;
        }
        (state as Handler).obtainMessage(1, command).sendToTarget();
    }

    public fun clearDirty() {
        status = false
    }

    public  fun onDetach() {
    }

    public  fun onAttach() {
    }
    public fun writeByte(b: Byte) {
        (state as JsonWriter).append(b.toString())
    }

    public fun writeShort(s: Short) {
        (state as JsonWriter).append(s.toString())
    }

    public fun writeInt(i: Int) {
        (state as JsonWriter).append(i.toString())
    }

    public fun writeLong(l: Long) {
        (state as JsonWriter).append(l.toString())
    }

    /**
     * Appends the raw character with no quoting or escaping.
     */
    public fun writeChar(c: Char) {
        val writer = state as JsonWriter
        writer.ensureCapacity(writer.count, 1)
        writer.buffer[writer.count] = c
        writer.count++
    }

    /**
     * Writes value as a quoted JSON string. The fast path copies the whole string after an opening
     * quote and, if no character has a nonzero JsonEscapes.markers entry, only adds the closing
     * quote; "ab" adds 4 chars. At the first character that needs escaping, output is rewritten
     * from that character onward.
     */
    public fun writeString( value: String) {
        val sb = (state as JsonWriter)
        val length = value.length

        sb.ensureCapacity(sb.count, length + 2)
        val buffer = sb.buffer
        var index = sb.count
        buffer[index++] = '"'
        val strLength = length
        value.toCharArray(buffer, index, 0, strLength)
        var stringEnd = strLength + index
        var stringBufferPosition: Int = index
        while (stringBufferPosition < stringEnd) {
            val c = buffer[stringBufferPosition]
            if (c.toInt() < JsonEscapes.markers.size && JsonEscapes.markers[c.toInt()] != 0.toByte()) {
                val length1 = value.length
                // escaping needed: rewrite the rest of the string with escapes
                for (i in stringBufferPosition - index until length1) {
                    // Reserves two slots per character, enough for a short escape or a plain
                    // character.
                    sb.ensureCapacity(stringBufferPosition, 2)
                    val m = value[i]
                    if (m.toInt() < JsonEscapes.markers.size) {
                        val code = JsonEscapes.markers[m.toInt()]
                        if (code != 0.toByte()) {
                            // Marker 1 selects a replacement string. Any other nonzero marker is
                            // written after a backslash as its own character value.
                            if (code == 1.toByte()) {
                                // replacement string from the table
                                val repl = JsonEscapes.replacements[m.toInt()]!!
                                sb.ensureCapacity(stringBufferPosition, repl.length)
                                repl.toCharArray(sb.buffer, stringBufferPosition, 0, repl.length)
                                stringBufferPosition += repl.length
                                sb.count = stringBufferPosition
                            } else {
                                // short escape: backslash followed by the marker char
                                sb.buffer[stringBufferPosition] = '\\'
                                sb.buffer[stringBufferPosition + 1] = code.toInt().toChar()
                                stringBufferPosition += 2
                                sb.count = stringBufferPosition
                            }
                        } else {
                            // no need to escape, just write char
                            sb.buffer[stringBufferPosition++] = m
                        }
                    } else {
                        sb.buffer[stringBufferPosition++] = m
                    }
                }

                // all extra chars added, now close string
                sb.ensureCapacity(stringBufferPosition, 1)
                sb.buffer[stringBufferPosition++] = '"'
                sb.count = stringBufferPosition
                return
            }
            stringBufferPosition++
        }

        buffer[stringEnd++] = '"'
        sb.count = stringEnd
    }

    public fun writeRaw(v: String) {
        (state as JsonWriter).append(v)
    }

    public fun logEvent(event: zzlk) {
        // Here status means initialization failed, and in that case nothing is sent. Any Throwable
        // from sending is caught and only reported through zze.zzl.
        if (status) {
            zze.zzl(
                "BillingLogger",
                "Skipping logging since initialization failed."
            )
            return
        }
        try {
            (state as Transport<zzlk>).send(Event.ofData(event))
        } catch (e: Throwable) {
            zze.zzl("BillingLogger", "logging failed.")
        }
    }

    override fun toString(): String {
        // Only kind 2 has its own text. isValid is true only when every route is non-null and
        // valid, so an empty list reports true.
        return when (kind) {
            2 -> {
                val builder = StringBuilder().append("MediaRouteProviderDescriptor{ ").append("routes=")
                val routes = (state as List<MediaRouteItem?>)
                builder
                    .append(Arrays.toString(routes.toTypedArray()))
                    .append(", isValid=")
                // valid only when every route is present and valid
                var z = true
                for (item in routes) {
                    if (item == null || !item.isValid()) {
                        z = false
                        break
                    }
                }
                builder.append(z).append(" }").toString()
            }
            else -> super.toString()
        }
    }

}
