/*
 * Dispatches each screen Action on the view model to navigation, a state write or paging.
 * NavigateBack and template clicks emit events through _router, and search text is written into
 * _searchQuery. BrowseTemplates hands paging to pageInfo.paginate, whose lambda gets the next page
 * number and passes it to the paginate extension together with the action's category, query and
 * initialScale.
 */
package app.browse

internal suspend fun BrowseTemplatesViewModel.handle(
    action: Action
) {

    when(action) {

        is Action.NavigateBack -> {
            _router.navigate(
                event = NavigateBackEvent
            )
        }

        is Action.BrowseTemplates -> {
            // The lambda returns the PageInfo from paginate, which on failure reports nxt - 1 as
            // the current page.
            pageInfo.paginate { nxt ->
                paginate(
                    nxt = nxt,
                    categoryId = action.categoryId,
                    query = action.query,
                    density = initialScale
                )
            }
        }

        is Action.OnSearchQueryChanged -> {
            // A null query is stored as an empty string, so the stored value is never null.
            _searchQuery.value = action.searchQuery.orEmpty()
        }

        is Action.OnTemplateClicked -> {
            // The premium status is read once, at the moment of the click; a later change does not
            // alter this navigation.
            val isPremium = subscriptionStatus.observePremium().value
            _router.apply {
                // Premium subscribers go to export for any template. Other users reach export only
                // for non-premium templates, so isPremium false with template.isPremium true shows
                // the Templates event instead.
                when(isPremium) {
                    true -> navigate(
                        event = ShowExport(
                            options = ExportOptions(
                                aspectRatio = action.template.aspectRatio,
                                request = ExportRequest(
                                    null,
                                    isFormat = true,
                                    template = action.template.id,
                                    preview = action.template.preview.url,
                                    downloadLink = action.template.downloadLink
                                )
                            )
                        )
                    )
                    false -> when(action.template.isPremium) {
                        true -> {
                            navigate(
                                event = ShowEvent(
                                    event = Events.Templates
                                )
                            )
                        }
                        // Builds the same ExportOptions as the premium branch, with the first
                        // ExportRequest argument left null.
                        false -> navigate(
                            event = ShowExport(
                                options = ExportOptions(
                                    aspectRatio = action.template.aspectRatio,
                                    request = ExportRequest(
                                        null,
                                        isFormat = true,
                                        template = action.template.id,
                                        preview = action.template.preview.url,
                                        downloadLink = action.template.downloadLink
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }

    }

}
