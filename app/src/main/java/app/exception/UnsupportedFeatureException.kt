/*
 * AppException whose default message is the unsupported-feature resource text, with every literal
 * feature_name placeholder replaced by featureName.
 */
package app.exception

import app.common.AppException
import app.resources.ExceptionMessages

data class UnsupportedFeatureException(
    val featureName: String,
    override val message: String = getStringWithRecompositionBlocking(ExceptionMessages.unsupportedFeature).replace("feature_name", featureName)
) : AppException(message)
