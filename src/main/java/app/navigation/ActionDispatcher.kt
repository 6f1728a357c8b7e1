/*
 * Bundles several unrelated no-argument actions behind one function object, so one class can be
 * passed wherever a () -> Any callback is expected. Each call casts subject and target to the
 * types its branch needs, so a wrong pairing of kind and arguments fails with a ClassCastException
 * only when invoked. Kinds 0 and 2 through 6 return Unit, while any other kind, 1 included,
 * returns a map.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import app.remote.connection.InvokeCallbackAction
import app.remote.tabs.PagerTabs
import app.remote.ui.PagerScrollTask
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.JsonNames

// Several no-argument callbacks in one class; [kind] selects which one runs.
class ActionDispatcher(
    val kind: Int,
    val subject: Any?,
    val target: Any?
) : () -> Any {

    /**
     * Reorders its arguments into the primary constructor; flag is neither stored nor read.
     */
    constructor(target: Any?, kind: Int, subject: Any?, flag: Boolean) : this(kind, subject, target)

    override fun invoke(): Any {
        when (kind) {
            // Kind 0 clears the flag first, then calls n() and then the static m with the route
            // string "roku_remote".
            0 -> {
                (target as MutableState<Boolean>).value = false
                val navController = subject as a2.D_2
                navController.n()
                a2.D_2.m(navController, "roku_remote")
            }
            // Kind 2 runs the callback before toggling the flag, so the callback still sees the
            // old value.
            2 -> {
                (subject as () -> Unit).invoke()
                val state = target as MutableState<Boolean>
                state.value = !state.value
            }
            3 -> {
                val pagerState = target as G.d_2
                (subject as CoroutineScope).launch(block = PagerScrollTask(pagerState))
            }
            // Example: with a stored time of 1000 and a clock of 1100 the gap is 100, so SELECT is
            // not sent; at 1150 or later it is.
            4 -> {
                // Ignores the event when it comes within 150 ms of the stored time
                if (System.currentTimeMillis() - (target as W.c0_2).i() >= 150L) {
                    (subject as (PagerTabs) -> Unit).invoke(PagerTabs.SELECT)
                }
            }
            5 -> {
                (target as MutableState<Boolean>).value = false
                (subject as MutableState<Boolean>).value = true
            }
            // Kind 6 only posts the callback to the main dispatcher in the service's scope, so it
            // runs later and not at all once that scope is cancelled.
            6 -> {
                val callback = target as () -> Unit
                (subject as ConnectionService).scope.launch(Dispatchers.Main, block = InvokeCallbackAction(callback))
            }
            else -> {
                // Maps every alternative JSON name of the descriptor's elements to the element index
                val namesMap: MutableMap<String, Int> = LinkedHashMap()
                val json = target as y6.b_2
                val descriptor = subject as SerialDescriptor
                z6.i_2.h(descriptor, json)
                for (i in 0 until descriptor.elementsCount) {
                    // singleOrNull yields null when an element has no JsonNames annotation or more
                    // than one, so such elements add no names.
                    val jsonNames = descriptor.getElementAnnotations(i)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                    val names = jsonNames?.names
                    if (names != null) {
                        for (name in names) {
                            val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // Example: element 0 with names "a","b" and element 1 with "b" throws
                            // at element 1's "b"; a name repeated within one element's own list
                            // also throws.
                            if (namesMap.containsKey(name)) {
                                throw u6.e_2(
                                    "The suggested name '" + name + "' for " + entity + " " +
                                            descriptor.getElementName(i) + " is already one of the names for " +
                                            entity + " " + descriptor.getElementName(namesMap.getValue(name)) +
                                            " in " + descriptor
                                )
                            }
                            namesMap[name] = i
                        }
                    }
                }
                // Empty results return the standard empty map; otherwise the map keeps declaration
                // order.
                return if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }
        }
        return Unit
    }
}
