/*
 * Fetches one shortcut page by its preset id and passes every emitted result to the view model,
 * which updates the screen state.
 */
package app.home

import app.icons.PresetUrls

suspend fun loadPage(
    viewModel: HomeViewModel,
    pageId: String,
    presetLoadedState: HomeLoadedState,
    page: Int
) {
    viewModel.loadTemplatesUseCase.presetRepository.fetch(PresetUrls.presetUrl(pageId))
        .collect {
            viewModel.handlePresetRequest(
                it,
                presetLoadedState,
                page
            )
        }
}
