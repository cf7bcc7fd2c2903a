/*
 * Serves getRandom from a RandomHolder built with 2, casting whatever its get returns to Random.
 */
package random.core

import app.ui.actions.RandomHolder
import java.util.Random

internal class SharedRandomHolder: RandomSource() {
    val randomHolder = RandomHolder(2)
    override fun getRandom(): Random {
        return randomHolder.get() as Random
    }
}
