/*
 * Action value holding the optional id of a layer to replace; instances are equal when those ids
 * match, and null hashes to 0.
 */
package app.action

class PickMediaFile(val replacingLayerWithId: String?) : ColorValue2
{
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is PickMediaFile -> false
        replacingLayerWithId != other.replacingLayerWithId -> false
        else -> true
    }

    override fun hashCode() = replacingLayerWithId?.hashCode() ?: 0

    override fun toString() = "PickMediaFile(replacingLayerWithId=$replacingLayerWithId)"
}
