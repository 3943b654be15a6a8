package app.editor2

import com.elvibex.entities.GalleryImageModel

/**
 * Item wrapping a gallery image model.
 *
 * @property model The gallery image model data.
 */
data class GalleryImageItem(val model: GalleryImageModel) : ColorValue2 {
    /**
     * The text is labelled "GalleryImage" rather than with the class name.
     */
    override fun toString(): String = "GalleryImage(model=$model)"
}
