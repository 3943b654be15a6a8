package app.masks

import app.filesdb.FileData
import app.uuid.IntOffsetFactory
import com.elvibex.entities.Asset

/**
 * Writes one chunk of assets together with a File row and srcset rows per asset; runs inside a
 * caller-supplied database call.
 */
internal class AssetInsertion(
    private val assets: List<Asset>,
    private val repository: MaskRepository
) {

    suspend operator fun invoke() {
        // Generate a new file ID for each asset
        val fileData = assets.map { asset ->
            val fileId = IntOffsetFactory.random().toString()
            // Each asset is paired with its freshly generated file ID, so later steps reuse that
            // ID instead of generating another.
            FileData(fileId, asset.file.dir) to asset
        }

        // Insert one File row per asset
        fileData.forEach { (fileInfo, _) ->
            repository.fileDao.insert(
                file_id = fileInfo.id,
                file_dir = fileInfo.dir
            )
        }

        // Insert srcsets with pre-generated file IDs
        fileData.forEach { (fileInfo, asset) ->
            asset.file.srcset.forEach { srcset ->
                repository.srcsetDao.insert(null, fileInfo.id, srcset)
            }
        }

        // Insert assets with corresponding file IDs
        assets.forEach { asset ->
            val fileId = fileData.first { it.second.id == asset.id }.first.id
            // The file ID is looked up by asset id, so with duplicate ids in a chunk every such
            // asset gets the first one's file ID.
            repository.assetsDao.insert(
                asset.id,
                asset.aspect.toDouble(),
                asset.categoryId,
                asset.ext,
                fileId,
                asset.new,
                asset.plus,
                asset.type
            )
        }
    }
}
