/*
 * Bundles a loaded image with its request, data source and cache keys; a and b return image and
 * request.
 */
package app.request

import B4.g_2
import q4.h_2
import app.cache.b_2

data class SuccessResult(
    val image: n4.j_2,
    val request: g_2,
    val dataSource: h_2,
    val memoryCacheKey: b_2?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : B4.j_2 {

    override fun a(): n4.j_2 = image

    override fun b(): g_2 = request
}
