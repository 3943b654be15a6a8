/*
 * Pairs a cached image vector with an integer of configuration flags, compared by value.
 */
package app.imagecache

import vector.ImageVector

internal data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int
)
