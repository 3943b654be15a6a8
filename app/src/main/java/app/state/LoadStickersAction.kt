/*
 * Resets the screen to loading and collects the sticker list into onStickers. Only after that flow
 * completes does it start passing search queries to onSearchQuery.
 */
package app.state

import kotlinx.coroutines.flow.update

class LoadStickersAction(private val viewModel: StickerViewModel) {
    suspend operator fun invoke() {
        viewModel.stateFlow.update {
            it.copy(showSearch = false, stickerState = LoadingState.LOADING, searchStickersState = SearchInitialState)
        }
        viewModel.presetDataSource.getStickers("https://api.example/api/v2.2/stickers").collect(viewModel::onStickers)
        viewModel.searchQuery.collect(viewModel::onSearchQuery)
    }
}
