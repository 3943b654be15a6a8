/*
 * Turns one CropEvent into a change of the crop screen's state, working on the MutableStateFlow
 * owned by the CropViewModel passed in. The view model builds one handler per event and calls
 * handle once inside a coroutine, so the work may suspend. LoadImage decodes on the io dispatcher
 * and then replaces the whole state. The ratio and preset events edit a copy through update and
 * always clear cropInfo. Reset restores the defaults, ApplyCrop raises a flag and ActionLambda
 * only navigates.
 */
package app.crop

import android.graphics.BitmapFactory
import app.ui.destinations.navigate
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class CropEventHandler(
    private val event: CropEvent,
    private val viewModel: CropViewModel
) {
    suspend fun handle() {
        when (event) {
            CropEvent.LoadImage -> {
                val bitmap = withContext(viewModel.dispatchersProvider.io) {
                    // decodeFile returns null when the path cannot be decoded, and the elvis
                    // return then leaves the state untouched.
                    BitmapFactory.decodeFile(viewModel.imageUri)?.asImageBitmap()
                } ?: return
                // Assigning a fresh state resets presets, applyCrop and any ratio chosen while the
                // decode was running back to their defaults.
                viewModel.state.value = CropImageState(
                    layerId = viewModel.layerId,
                    image = bitmap,
                    imageUri = viewModel.imageUri,
                    cropInfo = viewModel.cropInfo
                )
            }

            CropEvent.Cancel,
            CropEvent.Dismiss -> {
            }

            CropEvent.Ratio16x9 -> {
                viewModel.state.update {
                    it.copy(
                        cropInfo = null,
                        selectedAspectRatio = 1.7777778f
                    )
                }
            }

            CropEvent.Ratio9x16 -> {
                viewModel.state.update {
                    it.copy(
                        cropInfo = null,
                        selectedAspectRatio = 0.5625f
                    )
                }
            }

            // This gives the same -1 as CropImageState's default ratio, and it marks only index 0
            // as selected; an empty preset list stays empty.
            CropEvent.SelectFirstPreset -> {
                viewModel.state.update {
                    it.copy(
                        cropInfo = null,
                        presets = it.presets.mapIndexed { index, presetItem ->
                            presetItem.copy(
                                selected = index == 0
                            )
                        },
                        selectedAspectRatio = -1.0f
                    )
                }
            }

            is PresetItemTapped -> {
                viewModel.state.update {
                    val item = event.preset
                    // Data class equality compares every field, selected included, so the tapped
                    // item matches only list entries with identical values. For example, X 4 and Y
                    // 3 give a ratio of 1.3333334.
                    it.copy(
                        cropInfo = null,
                        presets = it.presets.map { listItem ->
                            listItem.copy(
                                selected = item == listItem
                            )
                        },
                        selectedAspectRatio = item.aspectRatioX / item.aspectRatioY
                    )
                }
            }

            CropEvent.ActionLambda -> {
                viewModel.repository.navigate(OnStackChange)
            }
            CropEvent.Reset -> {
                viewModel.state.value = CropImageState()
            }

            CropEvent.ApplyCrop -> {
                viewModel.state.update {
                    it.copy(applyCrop = true)
                }
            }
        }
    }
}
