/*
 * Small helpers: hash steps for hand-written hashCode chains, and a failed Result for encoding and
 * decoding errors.
 */
package common

/** Hash folding used by the Java value classes. */
object ErrorFactory {
    /** (hash + value's hash) * factor. */
    @JvmStatic fun combineFloat(value: Float, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    /** (hash + value's hash) * factor, for a packed Long. */
    @JvmStatic fun combineLong(hash: Int, factor: Int, value: Long): Int = (hash + value.hashCode()) * factor

    /** (hash + value's hash) * factor, for a Boolean. */
    @JvmStatic fun combineBoolean(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor

    /**
     * Same arithmetic as combineFloat. For a Boolean, true hashes to 1231, so combineBoolean(1,
     * 31, true) is (1 + 1231) * 31 = 38192.
     */
    @JvmStatic fun combineHash(value: Float, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    /** A failed Result carrying [message], as the layer encoders and decoders report a missing part. */
    fun failure(message: String): Result<Nothing> = Result.failure(IllegalArgumentException(message))

    /**
     * Another name for failure, with the same result.
     */
    fun create(message: String): Result<Nothing> = failure(message)
}
