package app.fonts

import app.fonts.work.FontsCacheLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Emits the cached fonts unless a refresh is forced or the cache has none;
// otherwise the fonts are fetched from the API.
class FontsFlowBuilder(
    private val forceRefresh: Boolean,
    private val repository: FontsRepository
) {

    suspend operator fun invoke(
        collector: FlowCollector<List<Identifiable>>
    ) {
        if (forceRefresh) {
            repository.fetchFonts(collector)
        } else {
            val deps = repository.localFontsDataSource.deps
            // The cache read runs on the IO dispatcher because the load blocks.
            val response = withContext(Dispatchers.IO) {
                FontsCacheLoader(deps).load(this)
            }
            // An empty font list from the cache is turned into null, so an empty cache falls
            // through to the API fetch, the same as a missing one.
            response.data?.fonts?.fonts.orEmpty().takeIf { it.isNotEmpty() }?.map {
                it.prepareForCatalog()
            }.let {
                if (it == null) repository.fetchFonts(collector) else collector.emit(it)
            }
        }
    }
}
