/*
 * An AppException that carries the caller's message text unchanged.
 */
package app.exception

import app.common.AppException

data class APIException(
	val exceptionMessage: String
) : AppException(exceptionMessage)
