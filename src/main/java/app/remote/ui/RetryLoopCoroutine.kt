package app.remote.ui

/** Suspending step that moves [pagerState] to the page after the current one. */
class RetryLoopCoroutine(
    val pagerState: G.d_2,
    completion: P5.c_2
) : R5.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: P5.c_2): P5.c_2 {
        return RetryLoopCoroutine(pagerState, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as k6.x_2, p2 as P5.c_2) as RetryLoopCoroutine).invokeSuspend(Unit)
    }

    /**
     * Label 0 is the first run. It starts the page move and sets label 1 so a resume only rethrows
     * or returns. Any other label throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspendedValue = Q5.a_2.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            a.a_2.F(result)
        } else {
            a.a_2.F(result)
            val state = pagerState
            // For example, current page 2 targets page 3. There is no check against the page count
            // here.
            val nextPage = state.j() + 1
            this.label = 1
            if (G.H_2.g(state, nextPage, this) === suspendedValue) {
                return suspendedValue
            }
        }
        return Unit
    }
}
