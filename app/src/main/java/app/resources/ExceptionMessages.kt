/*
 * Exposes the exception messages as lazily built properties of one singleton. Each asks
 * ResourceProvider for the resource at its fixed index on first read, casts it and keeps the
 * result, so later reads return the same object. Lazy's default mode is synchronized, so
 * concurrent first reads build the value once.
 */
package app.resources

import app.resources.strings.ResourceProvider
import org.jetbrains.compose.resources.StringResource

/**
 * The exceptions' messages (the elvibex.exceptions string resources). Each is built on first use by
 * ResourceProvider at its index, as StringKeys does for the editor's strings.
 */
object ExceptionMessages {
    /**
     * If invoke returns something other than a StringResource, the cast throws on this first read,
     * and since lazy keeps only a successful value, the next read tries again.
     */
    val jsonSerialization: StringResource by lazy { ResourceProvider(18).invoke() as StringResource }
    val failedToSaveMasks: StringResource by lazy { ResourceProvider(11).invoke() as StringResource }
    val fileNotFound: StringResource by lazy { ResourceProvider(12).invoke() as StringResource }
    val serverError: StringResource by lazy { ResourceProvider(13).invoke() as StringResource }
    val noInternetConnection: StringResource by lazy { ResourceProvider(14).invoke() as StringResource }
    val deprecatedVersion: StringResource by lazy { ResourceProvider(15).invoke() as StringResource }
    val newerVersion: StringResource by lazy { ResourceProvider(16).invoke() as StringResource }
    val unknownError: StringResource by lazy { ResourceProvider(20).invoke() as StringResource }
    val unsupportedFeature: StringResource by lazy { ResourceProvider(21).invoke() as StringResource }
    val videoNotSupported: StringResource by lazy { ResourceProvider(23).invoke() as StringResource }
    val emptyData: StringResource by lazy { ResourceProvider(25).invoke() as StringResource }
    val failedToReadFile: StringResource by lazy { ResourceProvider(26).invoke() as StringResource }
}
