package brush

import brush.n_2

/**
 * The result type is Any because mode picks between a Float and the style itself.
 */
class BrushAlphaSupplier(
  private val style: n_2,
  private val mode: Int,
) : () -> Any {
  // Mode 0 yields the style's alpha, any other mode the style itself.
  override fun invoke(): Any =
    when (mode) {
      0 -> style.a()
      else -> style
    }
}
