/*
 * Implements Compose Density with fixed density and fontScale, sending Dp and Sp conversions
 * through a FontScaleConverter; equality and hashing use all three fields.
 */
package ui.density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter

/**
 * A [Density] whose Dp/Sp conversions go through the non-linear [converter].
 */
internal class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter,
) : Density {
    /**
     * The Dp's raw number goes straight to the converter, and the result is tagged as Sp.
     */
    override fun Dp.toSp(): TextUnit = TextUnit(
        converter.convertDpToSp(value),
        TextUnitType.Sp,
    )

    override fun TextUnit.toDp(): Dp {
        // Em or Unspecified units are rejected with IllegalStateException instead of being
        // converted.
        if (type != TextUnitType.Sp) throw IllegalStateException("Only Sp can convert to Px")
        return Dp(converter.convertSpToDp(value))
    }

    override fun toString(): String {
        return "DensityWithConverter(density=${density}, fontScale=${fontScale}, " +
                "converter=${converter})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        // compareTo makes NaN equal NaN and 0.0 differ from -0.0, which matches how Float.hashCode
        // behaves.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }
}
