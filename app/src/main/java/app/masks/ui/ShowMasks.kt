package app.masks.ui

import app.filter3.Mask
import app.filter3.MaskGroup
import app.image.ResourceLookup
import com.elvibex.entities.AssetData

/**
 * What MasksCollector's kind 0 does with each list of stored masks (the collector's other kinds
 * serve screens not in the build): an empty list is a load error, otherwise the groups with those
 * of their masks that have a file url.
 */
fun MasksViewModel.showMasks(result: List<AssetData>) {
    state.value = if (result.isEmpty()) {
        ErrorState(ResourceLookup.getStringResource("error_loading_shapes"))
    } else {
        MasksState.Loaded(result.map { loaded ->
            MaskGroup(loaded.id, loaded.name, ArrayList(loaded.assets.mapNotNull { asset ->
                asset.file.orgFileUrl?.let { Mask(loaded.name, asset.id, asset.categoryId, it, asset.ext, asset.plus, asset.aspect) }
            }))
        })
    }
}
