/*
 * Exposes the mask bitmap and mask region fields of image layers and masks under the mask step's
 * names.
 */
package app.imageprocessing

import app.layer.ImageLayer2
import app.model.MaskModel

/** The mask step's names for an image layer's mask bitmap and its mask's region. */
internal val ImageLayer2.maskImage get() = maskBitmap
internal val MaskModel.cropRect get() = cropInfo

/** A polygon mask's width and height factors: its region's size in fractions of the image. */
internal val MaskModel.ratios get() = listOf(cropInfo.width, cropInfo.height)
