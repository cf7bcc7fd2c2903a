/*
 * Implements a Kotlin Random with a five-word xorshift state plus an additive counter, seeded from
 * Random.Default and serializable.
 */
package random.core

import java.io.InvalidObjectException
import java.io.Serializable
import kotlin.random.Random as RandomBase

internal class XorShiftRandom() : RandomBase(), Serializable {
    private var x0: Int = RandomBase.Default.nextInt()
    private var x1: Int = RandomBase.Default.nextInt()
    private var x2: Int = RandomBase.Default.nextInt()
    private var x3: Int = RandomBase.Default.nextInt()
    private var x4: Int = RandomBase.Default.nextInt()
    private var counter = 0

    private fun validateState() {
        // The OR of all five words is compared to 0, so only an all-zero state is rejected.
        require(x0 or x1 or x2 or x3 or x4 != 0) { "Initial state must have at least one non-zero element." }
    }

    override fun nextBits(bitCount: Int): Int {
        // Keeps the top bitCount bits, so bitCount 8 yields 0..255. The mask is all ones for
        // positive counts and 0 for bitCount 0, where the full-width shift would otherwise return
        // the whole int.
        return (nextInt().ushr(32 - bitCount) and (-bitCount).shr(31))
    }

    override fun nextInt(): Int {
        var t = x0;
        t = t xor (t ushr 2)
        // The state shifts down one slot per call, and the new x4 mixes the old x0 with the old
        // x4.
        x0 = x1
        x1 = x2
        x2 = x3
        x3 = x4
        x4 = (x4 xor (x4 shl 4)) xor (t xor (t shl 1))

        // The counter grows by 362437 each call, wrapping on Int overflow, and is added to the
        // output.
        counter += 362437
        return x4 + counter
    }

    private companion object {
        private val serialVersionUID: Long = 0L
    }

    /**
     * Runs after deserialization; a state that fails validation is reported as
     * InvalidObjectException with the original cause attached.
     */
    private fun readResolve(): Any {
        try {
            validateState()
            return this
        } catch (cause: Throwable) {
            throw InvalidObjectException(cause.message).initCause(cause)
        }
    }
}
