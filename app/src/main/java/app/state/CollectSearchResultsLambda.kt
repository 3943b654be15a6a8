/*
 * Forwards every StickerUpdate from the view model's searchResults flow to onSelected, suspending
 * for as long as that collection runs.
 */
package app.state

class CollectSearchResultsLambda(private val viewModel: StickerViewModel, val onSelected: (StickerUpdate) -> Unit) {
    suspend operator fun invoke() {
        viewModel.searchResults.collect {
            onSelected.invoke(it)
        }
    }
}
