@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Coroutine frame without a context of its own. On the first resume it runs [block] with [receiver],
 * on the second it hands back the result it was resumed with.
 */
@Suppress("UNCHECKED_CAST")
internal class ScopedCoroutine<R, T>(
    uCont: Continuation<T>,
    private val receiver: R,
    private val block: suspend R.() -> T
) : RestrictedContinuationImpl(uCont as Continuation<Any?>) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                // Advance the label before running the block, so a resume after the block suspends
                // lands in the result branch.
                label = 1
                // Rethrows a failure passed to the first resume, so the block never runs.
                result.getOrThrow()
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
            }
            1 -> {
                // A third resume then reaches the error branch.
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
