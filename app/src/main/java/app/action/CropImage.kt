/*
 * Action value carrying an image id, its path and optional crop info; equality compares all three
 * fields, and a null cropInfo counts as 0 in the hash.
 */
package app.action

import com.elvibex.entities.CropInfo

class CropImage(val id: String, val imagePath: String, val cropInfo: CropInfo?) : ColorValue2
{
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is CropImage -> false
        id != other.id -> false
        imagePath != other.imagePath -> false
        cropInfo != other.cropInfo -> false
        else -> true
    }

    // Folds the fields with factor 31: (31 * id + path) * 31 + crop.
    override fun hashCode(): Int =
        id.hashCode().let { a -> 31 * a + imagePath.hashCode() }.let { b -> 31 * b + (cropInfo?.hashCode() ?: 0) }

    override fun toString() = "CropImage(id=$id, imagePath=$imagePath, cropInfo=$cropInfo)"
}
