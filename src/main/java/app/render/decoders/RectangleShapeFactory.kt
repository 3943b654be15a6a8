package app.render.decoders

import java.io.File
import y0.N_2
import y0.P_2
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class RectangleShapeFactory(val shapeType: Int) : Shape, Od.a_2, v2.b_2,
    v8.a_2, Pb.g_2 {
    /**
     * Every shape outline is a rectangle from the origin to the full size.
     */
    override fun createOutline_Pq9zytI(
        size: Long,
        layoutDirection: LayoutDirection,
        density: Density,
    ): P_2 {
        return N_2(l7.a_2.b(0L, size))
    }

    /**
     * Only the rectangle shape type gets a readable name; other types use the default toString.
     */
    override fun toString(): String =
        when (shapeType) {
            RECTANGLE_SHAPE -> "RectangleShape"
            else -> super.toString()
        }

    override fun clear() {}

    override fun u(): Map<*, *>? {
        return null
    }

    override fun g(map: Map<*, *>) {}

    /**
     * Collapses repeated blocks of stack frames, as from deep recursion, keeping at most 10 copies
     * of each block.
     */
    override fun h(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val len = elements.size

        val resized: Array<StackTraceElement?> = arrayOfNulls(len)
        var resizedCount = 0
        var repeatCount = 1

        val duplicates: MutableMap<StackTraceElement?, Int> = HashMap()

        var i = 0
        while (i < len) {
            val stackTraceElement = elements[i]
            // Last index where this same frame appeared; the gap to it is the length of a possible
            // repeated block.
            val existingItemsIdx = duplicates[stackTraceElement]
            var lastIdx = i

            // A block repeats when the elements since the last occurrence of this element
            // appear again right from here on
            var foundCleanable = false
            var existingItemsCount = 0
            if (existingItemsIdx != null) {
                existingItemsCount = i - existingItemsIdx

                val potentialElements = i + existingItemsCount

                // A block can only repeat if enough frames are left to hold another full copy.
                if (potentialElements <= elements.size) {
                    foundCleanable = true
                    for (elementIdx in 0 until existingItemsCount) {
                        val existingElement = elements[existingItemsIdx + elementIdx]
                        val potentialElement = elements[i + elementIdx]

                        if (existingElement != potentialElement) {
                            foundCleanable = false
                            break
                        }
                    }
                }
            }

            if (foundCleanable) {
                // keep at most 10 copies of a repeated block
                if (repeatCount < 10) {
                    // Once the limit is reached further copies are skipped, but the scan still
                    // jumps past them.
                    System.arraycopy(elements, i, resized, resizedCount, existingItemsCount)
                    resizedCount += existingItemsCount
                    repeatCount++
                }
                // Moves past the whole matched block so its frames are not checked one by one.
                lastIdx = i + existingItemsCount - 1
            } else {
                resized[resizedCount] = elements[i]
                resizedCount++
                repeatCount = 1
            }

            duplicates[stackTraceElement] = i
            i = lastIdx + 1
        }
        val clean: Array<StackTraceElement?> = arrayOfNulls(resizedCount)
        System.arraycopy(resized, 0, clean, 0, resizedCount)

        // The original array is returned when nothing was removed, so callers get a new array only
        // if something was trimmed.
        return if (resizedCount < elements.size) {
       // return clean copy
            clean
        } else {
        // detected no loops so return  original array
            elements
        }
    }

    companion object {
        const val RECTANGLE_SHAPE: Int = 15

        /**
         * Create a path value from the path string of a File
         *
         * @param file the file
         */
        @JvmStatic
        fun fromFile(file: File): id.z_2 {
            // Uses the file's path string as given, without URL-decoding.
            return fromString(file.toString(), false)
        }

        /**
         * Create a path value from a String
         *
         * @param str        the string to convert
         * @param urlDecoded flag passed on to the parser
         */
        @JvmStatic
        fun fromString(str: String, urlDecoded: Boolean): id.z_2 {
            return jd.e_2.d(id.i_2().apply { f0(str) }, urlDecoded)
        }
    }
}
