/*
 * Fills in missing source bitmaps of image layers in place with BitmapLoader. A layer that already
 * has an image is skipped. A null uri or a decode that throws leaves the image null, so a later
 * call tries again.
 */
package app.preload

import app.image.BitmapLoader
import app.layer.ImageLayer2
import app.layer.Layer2

/** Reads the source image of each image layer that has a file and no image yet. */
fun preloadLayerAssets(layers: List<Layer2>) {
    for (layer in layers) {
        if (layer is ImageLayer2 && layer.orgImage == null) {
            layer.orgImage = layer.imageUri?.let { runCatching { BitmapLoader.decodeSampledFile(2048, it) }.getOrNull() }
        }
    }
}
