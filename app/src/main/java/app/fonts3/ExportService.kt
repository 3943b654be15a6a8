package app.fonts3

import app.image.ConfigHolder
import app.util3.DispatchUtils
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/*
  Emits the list from DispatchUtils when one is available; otherwise maps the
  repository's flow and runs it on the provided dispatcher.
*/
class ExportService(
    private val fontsRepository: Exporter,
    private val dispatchersProvider: ConfigHolder
) {
    /**
     * The cached branch is not moved onto the dispatcher; only the repository flow runs there.
     */
    suspend fun loadFonts() =
        DispatchUtils.getItems()?.let {
            // When DispatchUtils returns a list, it is emitted once and the repository is never
            // read.
            flow { emit(it) }
        } ?: run {
            fontsRepository.getFonts(
                forceRefresh = false
            ).map {
                // A new mapper is created for each emitted value.
                FontsFlowMapper().map(it)
            }.flowOn(dispatchersProvider.dispatcher)
        }
}
