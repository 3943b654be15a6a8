/*
 * Immutable snapshot of the crop screen that the handler copies or replaces; selectedAspectRatio
 * starts at -1.
 */
package app.crop

import androidx.compose.ui.graphics.ImageBitmap
import com.elvibex.entities.CropInfo

data class CropImageState(
    val layerId: String = "",
    val image: ImageBitmap? = null,
    val imageUri: String = "",
    val cropInfo: CropInfo? = null,
    val presets: List<CropPresetItem> = AspectRatios.aspectRatios,
    val applyCrop: Boolean = false,
    val selectedAspectRatio: Float = -1.0f
)
