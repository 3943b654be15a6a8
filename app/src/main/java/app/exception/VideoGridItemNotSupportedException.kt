/*
 * Plain Exception, not an AppException, with an optional message that defaults to empty.
 */
package app.exception

data class VideoGridItemNotSupportedException(override val message: String = "") : Exception(message)
