/*
 * Declares the suspending page fetch TemplateRepository calls; its Result carries the wrapped
 * response or the failure.
 */
package app.templates

import app.icons.ApiResponse
import com.elvibex.entities.TemplateResponse

/** Where the template pages come from (TemplateRemoteSource). */
interface TemplateSource {
    suspend fun fetchTemplates(page: Int, perPage: Int, categoryIds: String?, query: String?): Result<ApiResponse<TemplateResponse>>
}
