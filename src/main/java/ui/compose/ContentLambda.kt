/*
 * Wraps a stored enabled flag and content lambda as a (Composer, Int) callback that passes both,
 * with the composer, onward.
 */
package ui.compose

import androidx.compose.runtime.Composer

class ContentLambda(
    private val enabled: Boolean,
    private val content: () -> Unit,
    changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val flags = Z.b_2.z(1)
        vc.b_2.a(this.enabled, this.content, composer, flags)
    }
}
