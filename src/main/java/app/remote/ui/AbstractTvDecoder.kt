/*
 * An abstract decoder that implements both w6.c_2 and w6.a_2, together with a companion of
 * standalone helpers. Byte, short, int and long reads are left to subclasses, while boolean, char,
 * float, double and string reads fall through to J, which throws. Every indexed element read
 * ignores its descriptor and index and forwards to the matching plain read. The companion holds a
 * Compose crossfade that keeps old and new string states composed while a transition runs, a
 * Handler factory, and a parser that splits path data into e_2 command nodes with float arguments
 * and turns them into an android Path.
 */
package app.remote.ui

import a2.D_2
import a6.Dialogs
import android.graphics.Path
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.google.android.tv.support.remote.discovery.DeviceInfo
import app.devices.DeviceInfoSerializer
import tvremote.RemoteController
import t1.e_2
import app.tvremote.AssetUtils
import v6.f_2
import x6.Q
import X4.ProductsState
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import kotlin.math.min

/**
 * Structure reads return this same instance, so one subclass serves as both the value decoder and
 * the element decoder, consuming values strictly in call order.
 */
abstract class AbstractTvDecoder : w6.c_2, w6.a_2 {

    companion object {

        @JvmStatic
        @Composable
        fun TvItem(
            targetState: String,
            modifier: Modifier = Modifier,
            animationSpec: FiniteAnimationSpec<Float> = tween(),
            label: String,
            content: @Composable (String) -> Unit
        ) {
            // updateTransition starts a new animation whenever targetState changes between
            // recompositions; the rendering is left to TvSelectionList.
            val transition = updateTransition(targetState, label)
            TvSelectionList(transition, modifier, animationSpec, content = content)
        }

        @JvmStatic
        @Composable
        fun TvSelectionList(
            transition: Transition<String>,
            modifier: Modifier,
            animationSpec: FiniteAnimationSpec<Float>,
            contentKey: (String) -> Any? = { it },
            content: @Composable (String) -> Unit
        ) {
            // Holds the states that are composed right now, seeded with the transition's current
            // state; remember keeps the list across recompositions.
            val currentlyVisible = remember {
                mutableStateListOf<String>().apply { add(transition.currentState) }
            }
            // Caches one composable wrapper per visible state, so the alpha animation is not
            // rebuilt on every recomposition.
            val contentMap = remember { mutableScatterMapOf<String, @Composable () -> Unit>() }
            if (transition.currentState == transition.targetState) {
                // Once the transition has settled only the target state stays visible
                if (currentlyVisible.size != 1 || currentlyVisible[0] != transition.targetState) {
                    // For example, if the list is [A, B] and the transition settles on B, it
                    // shrinks to [B], and the cleared map forces B's wrapper to be rebuilt below.
                    currentlyVisible.removeAll { it != transition.targetState }
                    contentMap.clear()
                }
            }
            if (!contentMap.contains(transition.targetState)) {
                // Reusing an existing slot avoids duplicates: going from A to B and back to A
                // mid-fade finds A at index 0 and reassigns it, leaving [A, B].
                val index = currentlyVisible.indexOfFirst { it == transition.targetState }
                if (index == -1) {
                    currentlyVisible.add(transition.targetState)
                } else {
                    currentlyVisible[index] = transition.targetState
                }
                contentMap.clear()
                for (i in 0 until currentlyVisible.size) {
                    val stateForContent = currentlyVisible[i]
                    // Each wrapper captures its own state, and animateFloat targets 1 when the
                    // transition state equals that state and 0 otherwise, so the incoming content
                    // fades in while outgoing content fades out.
                    contentMap[stateForContent] = {
                        val alpha by transition.animateFloat(transitionSpec = { animationSpec }) {
                            if (it == stateForContent) 1f else 0f
                        }
                        Box(Modifier.graphicsLayer { this.alpha = alpha }) {
                            content(stateForContent)
                        }
                    }
                }
            }
            Box(modifier) {
                for (i in 0 until currentlyVisible.size) {
                    val stateForContent = currentlyVisible[i]
                    // key ties each wrapper's composition to its state string, so removing or
                    // reordering entries does not hand one state's animation to another.
                    key(stateForContent) {
                        contentMap[stateForContent]?.invoke()
                    }
                }
            }
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 creation is delegated to D1.j_2.b; below that the three-argument Handler
            // constructor is looked up by reflection.
            return if (Build.VERSION.SDK_INT >= 28) {
                D1.j_2.b(looper)
            } else try {
                val constructor: Constructor<*> = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Passes a null callback and true for the boolean flag.
                constructor.newInstance(looper, null, true) as Handler
            } catch (e: IllegalAccessException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                    e
                )
                // The access, instantiation and missing-method failures all log under the
                // HandlerCompat tag and fall back to a plain Handler on the same looper.
                Handler(looper)
            } catch (e: InstantiationException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                    e
                )
                Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                    e
                )
                Handler(looper)
            } catch (e: InvocationTargetException) {
                // Here the constructor itself threw: runtime exceptions and errors are rethrown
                // unchanged, and any other cause is wrapped in a RuntimeException.
                val cause: Throwable? = e.cause
                when (cause) {
                    is RuntimeException -> {
                        throw cause
                    }

                    is Error -> {
                        throw cause
                    }

                    else -> {
                        throw RuntimeException(cause)
                    }
                }
            }
        }

        @JvmStatic
        fun copyOfFloats(size: Int, floats: FloatArray): FloatArray {
            if (size < 0) {
                throw IllegalArgumentException()
            }

            val arraySize: Int = floats.size
            if (arraySize < 0) {
                throw ArrayIndexOutOfBoundsException()
            }

            val copyLength: Int = min(size, arraySize)
            val result = FloatArray(size)
            System.arraycopy(floats, 0, result, 0, copyLength)
            return result
        }

        @JvmStatic
        fun parsePathData(pathData: String): Array<e_2> {
            val nodeList: MutableList<e_2> = ArrayList()
            var start = 0
            // start points at a command letter and end scans forward from the character after it,
            // so the letter at start is never taken as the next separator.
            var end = 1

            while (end < pathData.length) {
                // Find separator in the pathData string
                while (end < pathData.length) {
                    // (c - 'A') * (c - 'Z') is zero or negative only when c lies in 'A'..'Z'; for
                    // 'M' it is 12 * -13. The same test applies to lowercase.
                    val c = pathData[end]
                    // Note that 'e' or 'E' are not valid path commands, but could be
                    // used for floating point numbers' scientific notation.
                    // Therefore, when searching for next command, we should ignore 'e'
                    // and 'E'.
                    if (((c - 'A') * (c - 'Z') <= 0 || (c - 'a') * (c - 'z') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                // Takes everything from the command letter up to the next one and trims characters
                // at or below space: "M10,20L5 5" yields "M10,20" and then "L5 5".
                val s = pathData.substring(start, end).trim { it <= ' ' }
                if (s.isNotEmpty()) {
                    val `val`: FloatArray = getFloats(s)
                    nodeList.add(e_2(s[0], `val`))
                }
                start = end
                // Steps past the letter that now sits at start, so the next scan begins at its
                // first argument.
                end++
            }
            // Catches a command letter in the last position that the loop never emits: for "M1 1z"
            // the loop ends with start 4 and end 5, so 'z' is added with no arguments.
            if ((end - start) == 1 && start < pathData.length) {
                nodeList.add(e_2(pathData[start], FloatArray(0)))
            }
            return nodeList.toTypedArray()
        }

        @JvmStatic
        private fun getFloats(s: String): FloatArray {
            // A close-path command takes no arguments, so any text after z or Z is ignored.
            if (s[0] == 'z' || s[0] == 'Z') {
                return FloatArray(0)
            }
            try {
                // The string length is an upper bound on the count, since every number uses at
                // least one character.
                val results = FloatArray(s.length)
                var count = 0
                // Index 0 is the command letter, so parsing starts at 1.
                var startPosition = 1

                val len: Int = s.length

                while (startPosition < len) {
                    // Find the end of the next number
                    var isExponential = false
                    var secondDot = false
                    var foundSeparator = false
                    var endWithNegOrDot = false
                    var currentIndex = startPosition
                    while (currentIndex < s.length) {
                        // Remembers whether the previous character was e or E, so the minus in
                        // "1e-5" stays inside the exponent.
                        val isPrevExponential = isExponential
                        isExponential = false
                        when (s[currentIndex]) {
                            ' ', ',' -> foundSeparator = true
                            // The negative sign ends the previous number, but not
                            // immediately after 'e' or 'E'.
                            '-' -> if (currentIndex != startPosition && !isPrevExponential) {
                                foundSeparator = true
                                endWithNegOrDot = true
                            }

                            '.' -> if (!secondDot) {
                                secondDot = true
                            } else {
                                foundSeparator = true
                                endWithNegOrDot = true
                            }

                            'e', 'E' -> isExponential = true
                        }
                        if (foundSeparator) {
                            break
                        }
                        currentIndex++
                    }
                    val endPosition = currentIndex

                    // Skips empty tokens, such as the space after a comma in "L1, 2".
                    if (startPosition < endPosition) {
                        results[count] = s.substring(startPosition, endPosition).toFloat()
                        count++
                    }

                    // A minus sign or a second dot starts the next number, so parsing resumes on
                    // it rather than after it: "L1-2" gives [1, -2], and "L.5.5" gives [0.5, 0.5].
                    startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                }
                // Trims the oversized buffer down to the numbers actually found.
                return copyOfFloats(count, results)
            } catch (e: NumberFormatException) {
                // Wraps the number error with the segment that failed, including its command
                // letter.
                throw RuntimeException("error in parsing \"$s\"", e)
            }
        }

        @JvmStatic
        fun copyNodes(source: Array<e_2>): Array<e_2> =
            Array(source.size) { e_2(source[it]) }

        @JvmStatic
        fun toPath(str: String): Path =
            Path().also { path ->
                val nodes: Array<e_2> = parsePathData(str)
                try {
                    // Only runtime failures from e_2.b are rewrapped with the complete input
                    // string.
                    e_2.b(nodes, path)
                } catch (e: RuntimeException) {
                    throw RuntimeException("Error in parsing $str", e)
                }
            }
    }

    open fun J(): Nothing {
        // The Nothing return type lets the unsupported readers below call J as their whole body
        // without a return value.
        throw u6.d_2("${this::class} can't retrieve untyped values")
    }

    override fun a(descriptor: f_2) {
    }

    /**
     * [Boolean] decoding support
     */
    override fun d(): Boolean {
        J()
    }

    /**
     * [Byte] decoding support
     */
    abstract override fun w(): Byte


    /**
     * [Char] decoding support
     */
    override fun e(): Char {
        J()
    }

    /**
     * [Short] decoding support
     */
    abstract override fun y(): Short

    /**
     * [Int] decoding support
     */
    abstract override fun k(): Int

    /**
     * [Long] decoding support
     */
    abstract override fun r(): Long


    /**
     * [Float] decoding support
     */
    override fun z(): Float {
        J()
    }

    /**
     * [Double] decoding support
     */
    override fun B(): Double {
        J()
    }

    /**
     * [String] decoding support
     */
    override fun n(): String {
        J()
    }

    /**
     * [Value][deserializer] decoding support
     */
    override fun <T> A(
        deserializer: u6.a_2<T>
    ): T = deserializer.deserialize(this)

    /**
     * Nullable [DeviceInfo] decoding support
     */
    override fun o(
        descriptor: f_2,
        deviceInfo: DeviceInfo?
    ): Any? = if (s()) A(DeviceInfoSerializer) else null

    // the value is always treated as present
    override fun s(): Boolean = true

    // Granular Decoding API

    override fun c(
        descriptor: f_2
    ): w6.a_2 = this

    /**
     * Like c above, this returns this, so entering a nested structure changes no decoder state.
     */
    override fun g(
        descriptor: f_2
    ): w6.c_2 = this

    /**
     * The descriptor and index are ignored, so element reads forward to the plain reads and
     * consume values in call order; the same holds for every indexed read below.
     */
    override fun p(
        descriptor: f_2,
        index: Int
    ): Int = k()

    override fun i(
        descriptor: Q,
        index: Int
    ): Short = y()

    override fun j(
        descriptor: Q,
        index: Int
    ): Char = e()

    override fun u(
        descriptor: Q,
        index: Int
    ): Double = B()

    override fun h(
        descriptor: Q,
        index: Int
    ): Float = z()

    override fun v(
        descriptor: Q,
        index: Int
    ): Byte = w()

    override fun f(
        descriptor: f_2,
        index: Int
    ): Boolean = d()

    override fun t(
        descriptor: f_2,
        index: Int
    ): Long = r()

    override fun m(
        descriptor: f_2,
        index: Int
    ): String = n()

    /**
     * previousValue is ignored; the value is always read anew through A.
     */
    override fun <T> q(
        descriptor: f_2,
        index: Int,
        deserializer: u6.a_2<T>,
        previousValue: T?
    ): T = A(deserializer)

    /**
     * Looks up the element's descriptor with descriptor.h(index), but g returns this regardless of
     * that descriptor.
     */
    override fun x(
        descriptor: Q,
        index: Int
    ): w6.c_2 = g(descriptor.h(index))
}
