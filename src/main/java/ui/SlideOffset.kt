package ui

/**
 * Horizontal slide offset for an animated content change: kind 0 is the entering side, kind 1 the
 * leaving side. Going forward, new content comes in from the right and old content leaves to the left;
 * going back, the other way round.
 */
class SlideOffset(private val forward: Boolean, private val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = if (forward == (kind == 0)) fullWidth else -fullWidth
}
