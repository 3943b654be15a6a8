/*
 * AppException whose message is an opening brace, then prefix (empty by default), then the
 * JSON-serialization resource text.
 */
package app.exception

import app.common.AppException
import app.resources.ExceptionMessages

data class JsonSerializationException(
    val prefix: String = ""
) : AppException(
    "{" + prefix + getStringWithRecompositionBlocking(
        ExceptionMessages.jsonSerialization
    )
)
