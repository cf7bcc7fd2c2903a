/*
 * Pairs a paint value with an alpha as a style exposed through its accessors, and uses both fields
 * for equality and hashing so that equal styles hash alike.
 */
package brush

import brush.n_2
import s0.Q_2
import s0.q_2
import s0.v_2

/**
 * Foreground style that paints with [value] at the given [alpha].
 */
class BrushStyle(
  val value: Q_2,
  val alpha: Float,
) : n_2 {
  override fun a(): Float = alpha

  override fun b(): Long = v_2.g

  override fun c(): q_2 = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BrushStyle) return false
    // compareTo treats NaN as equal to itself and 0.0f as distinct from -0.0f, which matches how
    // alpha.hashCode() hashes those values.
    return value == other.value && alpha.compareTo(other.alpha) == 0
  }

  override fun hashCode(): Int {
    var result = value.hashCode()
    result = 31 * result + alpha.hashCode()
    return result
  }

  override fun toString(): String = "BrushStyle(value=$value, alpha=$alpha)"
}
