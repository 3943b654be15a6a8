/*
 * Stores masks and their assets in the local database and exposes stored masks as a flow.
 * insertMask writes assets through AssetInsertion, then the mask row, under a Mutex so concurrent
 * inserts do not interleave. observeAllMasks re-emits on table changes, skips repeated lists and
 * maps rows through masksMapper.
 */
package app.masks

import app.assetsdb.AssetsDao
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.db.queries.Database
import app.exception.FailedToSaveMasksException
import app.filesdb.FileDao
import app.maskmapper.MasksMapper
import app.masksdb.MasksDao
import app.srcsetdb.SrcsetDao
import com.elvibex.entities.AssetData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MaskRepository(
    private val masksMapper: MasksMapper,
    private val masksDao: MasksDao,
    val fileDao: FileDao,
    val srcsetDao: SrcsetDao,
    val assetsDao: AssetsDao,
    private val database: Database
) {
    private val scope = Mutex()

    suspend fun observeAllMasks() =
        masksDao.getAllMasks()
            .asFlow()
            .mapToList(Dispatchers.IO)
            .distinctUntilChanged()
            .map { masksMapper.mapDetails(it) }

    suspend fun insertMask(data: AssetData) {
        // The lock covers every chunk plus the mask row, so one mask finishes before another
        // starts.
        scope.withLock {
            // Assets are written in chunks, each chunk in its own database call
            data.assets.chunked(50).forEach { chunk ->
                database.perform {
                    // 120 assets give chunks of 50, 50 and 20, each in its own perform call.
                    AssetInsertion(assets = chunk, this@MaskRepository).invoke()
                }
            }

            // With no assets, the last argument is null.
            masksDao.insert(
                data.id,
                data.name,
                data.new,
                data.row.toLong(),
                data.assets.firstOrNull()?.id
            )
        }
    }

    suspend fun insertMasks(assets: List<AssetData>) {
        try {
            assets.forEach { data ->
                insertMask(data)
            }
        } catch (e: Exception) {
            // Masks stored by earlier insertMask calls are not undone here.
            throw FailedToSaveMasksException
        }
    }
}
