/*
 * Image encodings, one of them lossless WebP.
 */
package app.coroutine

/** The formats images are written in. */
enum class ImageFormat {
    PNG,
    JPEG,
    WEBP_LOSSLESS,
}
