/*
 * Keys a cache by theme and theme resource id with data-class equality, and prints as a compact
 * Key string.
 */
package app.imagecache

import android.content.res.Resources

internal data class VectorCacheKey(
    val theme: Resources.Theme,
    val themeResId: Int,
) {
    override fun toString(): String = "Key(theme=$theme, id=$themeResId)"
}
