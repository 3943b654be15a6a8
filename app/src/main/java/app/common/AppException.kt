package app.common

/**
 * The base of the app's own exceptions (app.exception), each carrying its message.
 */
abstract class AppException(message: String) : Exception(message)
