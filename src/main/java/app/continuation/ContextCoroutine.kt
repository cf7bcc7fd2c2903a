@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine frame with its own [CoroutineContext]. On the first resume it runs [block] with [receiver],
 * on the second it hands back the result it was resumed with.
 */
@Suppress("UNCHECKED_CAST")
internal class ContextCoroutine<R, T>(
    uCont: Continuation<T>,
    context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R
) : ContinuationImpl(uCont as Continuation<Any?>, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                // Set before invoking the block, so a resume after it suspends is treated as
                // delivering the block's result.
                label = 1
                // A failed first resume throws here, and the block is skipped.
                result.getOrThrow()
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
            }
            1 -> {
                // Any later resume falls through to the completion error.
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
