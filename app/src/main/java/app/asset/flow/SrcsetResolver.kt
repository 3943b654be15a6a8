/*
 * Picks the densest srcset entry of a file and joins its name to the file's directory.
 */
package app.asset.flow

import com.elvibex.entities.File

/**
 * The URL of one entry of a file's srcset ("name 2x"): the directory and the name of the entry
 * with the highest density for ImageSource.HIGH.
 */
class SrcsetResolver(private val kind: Int, private val file: File) {
    fun getSrcsetUrl(source: ImageSource): String {
        // The density is the text after the space, without its x. An entry with no space, or one
        // that does not parse, counts as 1x. For example "a.png 1x" and "b.png 2x" pick b.png.
        val entry = file.srcset.maxByOrNull { it.substringAfter(' ', "1x").removeSuffix("x").toFloatOrNull() ?: 1f }
        // An empty srcset yields the directory alone.
        return file.dir + entry.orEmpty().substringBefore(' ')
    }
}

/** Packs a width and a height, as two 32-bit floats, into one Long. */
fun app.uuid.IntOffsetFactory.pack(width: Float, height: Float): Long =
    (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
