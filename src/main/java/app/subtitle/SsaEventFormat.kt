/*
 * Reads the header of an SSA subtitle "Format:" line and records the zero-based positions of its
 * start, end, style and text columns plus the total column count. parse builds the instance,
 * leaving style at -1 when that column is absent.
 */
package app.subtitle

import android.text.TextUtils

class SsaEventFormat {
    var start = 0
    var end = 0
    var style = 0
    var text = 0
    /**
     * Counts every comma-separated field in the Format line, including unrecognized ones.
     */
    var fieldCount = 0
    
    // The first field doubles as a flag mask: each 3-bit group lists the accepted results
    // (1 = greater, 2 = equal, 4 = less) of one comparison.
    fun matches(): Boolean {
        return ((start and 0x7 == 0 || (if (text > end) 1 else if (text == end) 2 else 4) and start > 0) && (start and 0x70 == 0 || (if (text > style) 1 else if (text == style) 2 else 4) shl 4 and start > 0) && (start and 0x700 == 0 || (if (fieldCount > end) 1 else if (fieldCount == end) 2 else 4) shl 8 and start > 0) && (
            start and 0x7000 == 0 || (if (fieldCount > style) 1 else if (fieldCount == style) 2 else 4) shl 12 and start > 0
            ))
    }
    
    companion object {
        fun parse(line: String): SsaEventFormat? {
            // A line without the Format: prefix throws IllegalArgumentException instead of
            // returning null.
            require(line.startsWith("Format:"))
            val offset: Int = "Format:".length
            val parts: Array<String?>? = TextUtils.split(line.substring(offset), ",")
            var start = -1
            var end = -1
            var text = -1
            var style = -1
            for (i in parts!!.indices) {
                // Names match case-insensitively after trimming, and a repeated name keeps its
                // last index; "Format: Layer, Start, End, Style, Text" gives start 1, end 2, style
                // 3, text 4, fieldCount 5.
                when (parts[i]!!.trim().lowercase()) {
                    "start" -> start = i
                    "end" -> end = i
                    "text" -> text = i
                    "style" -> style = i
                    else -> {}
                }
            }
            // Style is optional, but a missing start, end or text column yields null.
            if (start == -1 || end == -1 || text == -1) {
                return null
            }
            val format = SsaEventFormat()
            format.start = start
            format.end = end
            format.style = style
            format.text = text
            format.fieldCount = parts.size
            return format
        }
    }
}
