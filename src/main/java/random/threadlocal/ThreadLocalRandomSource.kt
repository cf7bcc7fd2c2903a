/*
 * Backs Kotlin's platform Random with ThreadLocalRandom.current(), looked up on every call so each
 * thread draws from its own generator.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package random.threadlocal

import kotlin.random.AbstractPlatformRandom as RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSource() {

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val impl: Random get() {
        return ThreadLocalRandom.current()
    }
}
