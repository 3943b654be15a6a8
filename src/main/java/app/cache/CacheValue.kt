/*
 * Cache entry holding an ImageResource and an extras map, compared by value on both. The extras
 * are copied with toMap at construction.
 */
package app.cache

import app.image.ImageResource

/**
 * @property image Cached image.
 */
public class CacheValue(

    public val image: ImageResource,

    extras: Map<*, *>) {

    public val extras: Map<*, *> = extras.toMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is CacheValue) {
            if (this.image == other.image &&
                this.extras == other.extras) return true
        }

        return false
    }

    /**
     * Mixes the same two fields that equals uses, so equal values always share a hash.
     */
    override fun hashCode() =
        31*image.hashCode() + extras.hashCode()

    override fun toString() =
        "Value(image=$image, extras=$extras)"
}
