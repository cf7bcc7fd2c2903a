package app.preview.screen

import G.C_2
import G.t_2
import Z.d0_2
import Z.e0_2
import app.home.ui.SwitchLambda
import suspension.E_2

class LazyListHolder(
    val listState: C_2,
    val scope: E_2,
    val lazyScope: SwitchLambda?,
) {
    val selectedIndex = Z.b_2.s(null as Int?)
    val offsetPx = d0_2(0f)
    val pageOffset = e0_2(0)

    fun findSelectedItem(): t_2? {
        // Null when nothing is selected or when no entry from listState.h() has that index.
        val idx = selectedIndex.value as Int? ?: return null
        return (listState.h().j as Iterable<*>).find { (it as t_2).a == idx } as t_2?
    }
}
