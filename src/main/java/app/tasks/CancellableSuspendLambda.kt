package app.tasks

import java.util.concurrent.CancellationException

/**
 * Runs [block] in [scope] and completes [callback] with its result, its cancellation or its failure.
 */
suspend fun <T> CancellableSuspendLambda(
    scope: suspension.E_2,
    block: suspend suspension.E_2.() -> T,
    callback: k1.i_2<T>,
) {
    try {
        val result = block.invoke(scope)
        callback.a(result)
    } catch (error: CancellationException) {
        callback.d = true
        val futureHolder = callback.b
        if (futureHolder != null && futureHolder.b.cancel(true)) {
            callback.a = null
            callback.b = null
            callback.c = null
        }
    } catch (throwable: Throwable) {
        // Any other failure is passed to b.
        callback.b(throwable)
    }
}
