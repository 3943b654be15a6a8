package common

/** Hash folding used by the Java value classes. */
object ErrorFactory {
    /** (hash + value's hash) * factor. */
    @JvmStatic fun combineHash(value: Float, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
}
