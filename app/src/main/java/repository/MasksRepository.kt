/*
 * Fetches the masks catalogue, stores its masks through MaskRepository and emits the urls of their
 * asset files. It is a cold flow, so every collector repeats the fetch, the store and the emit.
 */
package repository

import app.icons.ApiResponse
import app.icons.IconApiClient
import app.masks.MaskRepository
import com.elvibex.entities.AssetsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The masks catalogue as the download worker reads it, written from its one caller: urlsList
 * fetches the catalogue, stores its masks (assets, files, srcsets) and gives their files' urls.
 */
class MasksRepository internal constructor(private val client: IconApiClient, private val masks: MaskRepository) {
    val urlsList: Flow<List<String>> = flow {
        // The endpoint is the stand-in's own: no URL for the catalogue is in the first commit.
        val catalogue = client.fetch("https://backend.example/api/v2.2/assets", ApiResponse.serializer(AssetsData.serializer()))
            .getOrThrow().data.masks.data
        // The masks are stored before the urls are emitted, so a collector acting on the urls
        // finds the masks already saved. A failed fetch throws from getOrThrow into the collector
        // and stores nothing.
        masks.insertMasks(catalogue)
        // Assets without an orgFileUrl are dropped. The rest keep the catalogue's order, mask by
        // mask.
        emit(catalogue.flatMap { it.assets }.mapNotNull { it.file.orgFileUrl })
    }
}
