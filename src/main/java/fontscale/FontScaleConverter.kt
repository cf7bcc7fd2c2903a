/*
 * Converts between sp and dp by interpolating over two parallel lookup tables through
 * TableInterpolation. The same pair serves both directions with the roles swapped. Equality, hash
 * code and text form go by array contents, so converters built from equal tables compare equal.
 */
package fontscale

import interpolation.TableInterpolation

class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) :
    ScaleConverter {
    init {
        // Sizes 3 and 4, or two empty arrays, make construction fail with
        // IllegalArgumentException.
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(v: Float): Float {
        // The dp argument is located in toDpValues, and the matching position in fromSpValues
        // gives the result.
        return TableInterpolation.interpolate(v, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(v: Float): Float {
        return TableInterpolation.interpolate(v, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        // The two content hashes are combined with a factor of 31, consistent with equals
        // comparing both arrays.
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return ("FontScaleConverter{fromSpValues=" +
                fromSpValues.contentToString() + ", toDpValues=" +
                toDpValues.contentToString() + "}")
    }
}
