/*
 * Fetches one page of templates from repository, maps the raw items into Template objects and
 * appends them to the view state through render. The loading flags are set before the request and
 * cleared on both outcomes. Success returns early with the server's page numbers. Failure records
 * the error message and falls through to the fallback PageInfo.
 */
package app.browse

import app.template.PreviewType
import app.template.Template
import app.template.TemplateKind
import app.template.TemplatePreview
import com.elvibex.entities.PageInfo
import com.elvibex.entities.utils.getImageUrlByDeviceDensity

/**
 * Loads page nxt (1 for the first page) and appends its templates to the state. It returns the
 * server's page info on success and, on failure, the page before nxt, so a retry asks for nxt again.
 */
internal suspend fun BrowseTemplatesViewModel.paginate(
    nxt: Int,
    categoryId: String?,
    query: String?,
    density: Float
): PageInfo {

    // The first page (nxt of 1 or less) shows the full loading state and later pages only the
    // pagination indicator; for nxt = 3, loading is false and paginationLoading is true.
    render { viewState ->
        viewState.copy(
            loading = nxt <= 1,
            paginationLoading = nxt > 1
        )
    }

    // Only items whose type is not "create_design" and that have no preview URL survive the two
    // filters. Every appended template therefore has an image preview, with its URL taken from
    // getImageUrlByDeviceDensity, or empty. Because filtering follows mapping, a page of 25 can
    // append fewer. isPremium is true only when plus is exactly true, and null templates give an
    // empty page.
    repository
       .getTemplates(
            page = nxt,
            pageSize = 25,
            categoryId = categoryId,
            query = query
       )
       .onSuccess { res ->

           val list = res.templates?.let { list ->
               list.map { item ->
                   Template(
                       id = item.id.orEmpty(),
                       type = when(item.type) {
                           "create_design" -> TemplateKind.CREATE
                           "template" -> TemplateKind.TEMPLATE
                           else -> TemplateKind.TEMPLATE
                       },
                       preview = TemplatePreview(
                           type = if (item.preview != null) PreviewType.VIDEO
                           else PreviewType.IMAGE,
                           url = item.preview ?: getImageUrlByDeviceDensity(
                               item.image,
                               density
                           ).orEmpty()
                       ),
                       aspectRatio = item.aspect,
                       downloadLink = item.downloadLink.orEmpty(),
                       isPremium = item.plus == true
                   )
               }
               .filter { it.type == TemplateKind.TEMPLATE }
               .filter { it.preview.type == PreviewType.IMAGE }
           } ?: emptyList()

           // Earlier templates are kept and the new page goes after them; a null list counts as
           // empty.
           render { viewState ->
               viewState.copy(
                   loading = false,
                   paginationLoading = false,
                   error = null,
                   templates = (viewState.templates ?: emptyList()) + list
               )
           }

           // Returns from paginate from inside onSuccess, so the failure branch and the failure
           // fallback are skipped.
           return PageInfo(
               res.currentPage,
               res.totalPages
           )

       }
       .onFailure { ex ->
           render { viewState ->
               viewState.copy(
                   loading = false,
                   paginationLoading = false,
                   error = ex.message
               )
           }
       }

    // Reached only after a failure; with nxt = 3 this returns current page 2 of total 3.
    return PageInfo(nxt - 1, nxt)

}
