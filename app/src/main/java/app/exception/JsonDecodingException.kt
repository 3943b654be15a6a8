/*
 * AppException that passes the given message through as both its property and base message.
 */
package app.exception

import app.common.AppException

data class JsonDecodingException(
	override val message: String
) : AppException(message)
