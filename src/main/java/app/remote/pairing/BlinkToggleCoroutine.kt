/*
 * Runs as a suspend-lambda state machine that waits 500 ms, flips the shared boolean state, then
 * waits again, and never finishes on its own. The label field records whether the first delay has
 * been started. Each resume re-enters invokeSuspend, which toggles the flag and schedules the next
 * delay.
 */
package app.remote.pairing

import concurrent.CoroutineScope
import concurrent.Delays
import core.UnitValue
import coroutines.Continuation
import functions.SuspendAction
import results.Results
import runtime.MutableState
import suspendlambdas.SuspendLambda2
import suspension.CoroutineSingletons

// Flips the visibility flag every 500 ms for as long as the coroutine runs.
class BlinkToggleCoroutine(
    @JvmField val visibleDelegate: MutableState<Boolean>,
    completion: Continuation<*>?
) : SuspendLambda2(2, completion), SuspendAction<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first delay is started and 1 once any delay is pending. Any other
     * value makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return BlinkToggleCoroutine(visibleDelegate, completion)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        (create(o as CoroutineScope, o1 as Continuation<*>) as BlinkToggleCoroutine).invokeSuspend(UnitValue.instance)
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            label = 1
            if (Delays.delay(500L, this) === suspended) {
                return suspended
            }
        }
        // A delay that completes without suspending loops straight back here, so the flag can
        // toggle more than once in a single call.
        do {
            val visible = visibleDelegate
            visible.value = !visible.value
            label = 1
        } while (Delays.delay(500L, this) !== suspended)
        return suspended
    }
}
