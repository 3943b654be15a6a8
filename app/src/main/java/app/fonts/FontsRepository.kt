/*
 * Supplies the font list as a flow. getFonts hands each collection to FontsFlowBuilder, which
 * emits cached fonts or calls fetchFonts. fetchFonts loads remote design data, caches it under a
 * fixed key and emits its fonts prepared for the catalog.
 */
package app.fonts

import app.catalog.Catalog
import app.designdata.DesignDataRepository
import app.exception.EmptyDataException
import app.fonts3.Exporter
import com.elvibex.entities.FontsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class FontsRepository(
    val localFontsDataSource: Catalog,
    val remoteFontsDataSource: DesignDataRepository
) : Exporter {

    /**
     * The flow is cold, so each collection runs the builder again and rereads the cache.
     */
    override fun getFonts(forceRefresh: Boolean) = flow { FontsFlowBuilder(forceRefresh, this@FontsRepository)(this) }

    suspend fun fetchFonts(collector: FlowCollector<List<Identifiable>>) {
        val apiResponse = remoteFontsDataSource.fetchDesignData()
        val fontsData = apiResponse.data?.fonts?.fonts

        // Validate API response
        if (apiResponse.success != true || fontsData.isNullOrEmpty()) {
            // Throwing here, before caching, keeps a failed or font-less response out of the
            // cache.
            throw EmptyDataException
        }

        // Cache the API response
        localFontsDataSource.deps.cacheApiResponse(
            response = apiResponse,
            cacheKey = "fonts_api",
            dataSerializer = FontsData.serializer()
        )

        // Emit the fonts prepared for the catalog
        collector.emit(fontsData.map { it.prepareForCatalog() })
    }
}
