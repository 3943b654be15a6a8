package app.factory

import androidx.compose.ui.geometry.Size
import app.editor2.CropPreset

/** The canvas-size presets the canvas-size sheet offers, one per group. */
class DataSourceFactory {
    val catalog = CanvasSizes()
}

/** Sizes from the first commit's CanvasSizeCatalog (src/main/java/app/editor2), one for each group. */
class CanvasSizes {
    val popular = CropPreset("1:1", null, Size(1080f, 1080f))
    val social = CropPreset("Stories", "ic_instagram", Size(1080f, 1920f))
    val print = CropPreset("A4", null, Size(2480f, 3508f))
    val photo = CropPreset("3:2", null, Size(1080f, 720f))
    val presentation = CropPreset("16:9", null, Size(1920f, 1080f))
    val video = CropPreset("9:16", null, Size(1080f, 1920f))
    val custom = CropPreset("Custom", "ic_crop", Size(1000f, 1000f))
}
