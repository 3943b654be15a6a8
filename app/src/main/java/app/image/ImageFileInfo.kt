/*
 * Holds an image path with its width and height as a value whose equality and hash use all three
 * fields.
 */
package app.image

public class ImageFileInfo(
    public val path: String,
    public val width: Int,
    public val height: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageFileInfo) return false

        if (path != other.path) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Folds path, width and height with multiplier 31, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String =
        "CoilImageFileInfo(path=$path, width=$width, height=$height)"
}
