/*
 * Keeps an int position, an untyped buffer and a float cache. Each constructor puts a different
 * kind of object into the buffer, and each method casts it back to the kind it expects, so a
 * method works only on an instance built by the matching constructor. With a float array,
 * fillVertices writes four floats per entry as bars centred on x with width cachedValue. With a
 * suspending function, accumulateAsync adds its result to cachedValue. With an x_2, computeOffset
 * remembers one computed value keyed by offset and flags.
 */
package app.render.lines

import O5.b_2
import O5.c_2
import O5.g_2
import Q0.e_2
import U0.s_2
import U0.x_2

class LineVertexBuffer {
    var position: Int
    val buffer: Any
    var cachedValue: Float = 0.0f

    constructor(position: Int, buffer: e_2) {
        this.position = position
        this.buffer = buffer
    }

    /**
     * Writing starts at slot 0, and the bar width defaults to 1.
     */
    constructor(size: Int, flag: Boolean) {
        position = 0
        buffer = FloatArray(size)
        cachedValue = 1.0f
    }

    constructor(buffer: x_2) {
        this.buffer = buffer
        // With -1 as the starting key, the first lookup for any non-negative offset misses the
        // cache.
        position = -1
    }

    fun fillVertices(dataSet: b_2) {
        val count = dataSet.o.size.toFloat() * 1.0f
        val half = this.cachedValue / 2.0f
        var index = 0
        while (index < count) {
            val entry: g_2? = dataSet.f(index) as c_2?
            index++
            if (entry == null) continue
            val y = entry.a
            val x = entry.c
            val left = x - half
            val right = x + half
            // Each bar spans from zero to y. For example, x=3, y=-2 and width 1 write 2.5, 0, 3.5
            // and -2.
            var top = if (y >= 0.0f) y else 0.0f
            var bottom = if (y <= 0.0f) y else 0.0f
            if (top > 0.0f) {
                top *= 1.0f
            } else {
                bottom *= 1.0f
            }
            val array = buffer as FloatArray
            val position = this.position
            array[position] = left
            array[position + 1] = top
            array[position + 2] = right
            array[position + 3] = bottom
            // The array must have room for four floats per non-null entry; null entries are
            // skipped without moving the position.
            this.position = position + 4
        }
        // The position is reset so the next fill writes from the start of the array again.
        this.position = 0
    }

    suspend fun accumulateAsync(delta: Float) {
        val currentValue = buffer as suspend (Float) -> Float
        val result = currentValue(delta)
        this.cachedValue += result
    }

    fun computeOffset(offset: Int, checkBoundary: Boolean, store: Boolean, primary: Boolean): Float {
        val layout = buffer as x_2
        var isBoundary = false
        if (checkBoundary) {
            val lineIndex = s_2.c(layout.e, offset, checkBoundary)
            val lineStart = layout.e.getLineStart(lineIndex)
            val lineEnd = layout.f(lineIndex)
            if (offset == lineStart || offset == lineEnd) {
                isBoundary = true
            }
        }

        // Four cache slots per offset: one for each combination of variant and boundary.
        val key = offset * 4
        val index = if (primary) {
            if (isBoundary) key else key + 1
        } else {
            if (isBoundary) key + 2 else key + 3
        }

        // Only one value is cached at a time, so a hit needs the same offset, variant and boundary
        // state as the last stored call.
        if (this.position == index) {
            return this.cachedValue
        }

        val value = if (primary) {
            layout.h(offset, checkBoundary)
        } else {
            layout.i(offset, checkBoundary)
        }

        // With store false, the value is returned without replacing the cached entry.
        if (store) {
            this.position = index
            this.cachedValue = value
        }

        return value
    }
}
