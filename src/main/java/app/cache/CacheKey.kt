/*
 * Cache lookup key that pairs a string with an extras map and is compared by value on both. The
 * extras are copied with toMap.
 */
package app.cache

/**
 * @property key Unique identifier for the key.
 */
public class CacheKey(

    public val key: String,

    extras: Map<*, *>) {

    public val extras: Map<*, *> = extras.toMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is CacheKey) {
            if (this.key == other.key &&
                this.extras == other.extras) return true
        }

        return false
    }

    /**
     * Hashes the same two fields that equals compares, so equal keys get equal hashes.
     */
    override fun hashCode() =
        31*key.hashCode() + extras.hashCode()

    override fun toString() =
        "Key(key=$key, extras=$extras)"
}
