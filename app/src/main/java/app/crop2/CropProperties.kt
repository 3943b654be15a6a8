/*
 * Groups crop settings (type, outline, aspect ratio, scaling, and gesture and zoom switches) into
 * one immutable value, so a change means making a copy; the size limits and crop info default to
 * null.
 */
package app.crop2

import androidx.compose.ui.layout.ContentScale

import app.crop.AspectRatio

import com.elvibex.entities.CropInfo

import androidx.compose.ui.unit.IntSize

data class CropProperties(
    val cropType: CropType,
    val handleSize: Float,
    val contentScale: ContentScale,
    val cropOutlineProperty: CropOutlineProperty,
    val aspectRatio: AspectRatio,
    val overlayRatio: Float,
    val pannable: Boolean,
    val fling: Boolean,
    val rotatable: Boolean,
    val zoomable: Boolean,
    val maxZoom: Float,
    val fixedAspectRatio: Boolean,
    val requiredSize: IntSize? = null,
    val minDimension: IntSize? = null,
    val cropInfo: CropInfo? = null,
)
