/*
 * AppException whose default message is the file-not-found resource text, with every literal
 * file_name replaced by fileName.
 */
package app.exception

import app.common.AppException
import app.resources.ExceptionMessages

data class FileNotFound(
	val fileName: String,
	override val message: String = getStringWithRecompositionBlocking(ExceptionMessages.fileNotFound).replace("file_name", fileName)
) : AppException(message)
