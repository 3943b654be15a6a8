/*
 * Fetches one page of templates from the source and returns only its data; a failed Result passes
 * through unchanged.
 */
package app.templates

import com.elvibex.entities.TemplateResponse

/** One page of the template catalogue, by category ids or by a search query. */
class TemplateRepository(private val templateSource: TemplateSource) {
    suspend fun getTemplates(page: Int, pageSize: Int, categoryId: String?, query: String?): Result<TemplateResponse> =
        templateSource.fetchTemplates(page, pageSize, categoryId, query).map { it.data }
}
