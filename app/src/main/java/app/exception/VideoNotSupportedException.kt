/*
 * Singleton AppException carrying the video-not-supported resource text, fetched by blocking when
 * the object initializes.
 */
package app.exception

import app.common.AppException
import app.resources.ExceptionMessages

data object VideoNotSupportedException : AppException(
    getStringWithRecompositionBlocking(
        ExceptionMessages.videoNotSupported
    )
)
