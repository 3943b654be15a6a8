/*
 * Picks one srcset file for the screen density.
 */
package com.elvibex.entities.utils

import com.elvibex.entities.Image

/**
 * The srcset file ("name.png 2x") whose scale is the smallest one at or above [density] (else the
 * largest), prefixed with the image's dir; null when there is no image or no entry.
 */
fun getImageUrlByDeviceDensity(image: Image?, density: Float): String? {
    // "a.png" alone and "a.png x" both parse as scale 1.
    val entries = image?.srcset.orEmpty().filterNotNull().map { it.substringBefore(' ') to (it.substringAfter(' ', "1x").removeSuffix("x").toFloatOrNull() ?: 1f) }
    // For 1x, 2x and 3x at density 2.5 this picks 3x; at density 4 it falls back to 3x.
    val pick = entries.filter { it.second >= density }.minByOrNull { it.second } ?: entries.maxByOrNull { it.second } ?: return null
    return image?.dir.orEmpty() + pick.first
}
