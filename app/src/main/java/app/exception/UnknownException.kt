/*
 * AppException whose message is an opening brace, then prefix (empty by default), then the
 * unknown-error resource text.
 */
package app.exception

import app.common.AppException
import app.resources.ExceptionMessages

data class UnknownException(
	val prefix: String = ""
) : AppException(
	"{" + prefix + getStringWithRecompositionBlocking(
		ExceptionMessages.unknownError
	)
)
