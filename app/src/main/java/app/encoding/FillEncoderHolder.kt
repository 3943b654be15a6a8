package app.encoding

/**
 * Holds one FillEncoder so it can be passed around as a single dependency.
 */
class FillEncoderHolder(
    val fillFactoryEncoder: FillEncoder
) {
    /** A text layer's background: its fill and corner radius. */
    fun encode(background: app.model.BackgroundFillModel?): Result<com.elvibex.entities.BackgroundFill> {
        if (background == null) return Result.failure(Exception("Background fill is null"))
        return fillFactoryEncoder.encode(background.fill).map { com.elvibex.entities.BackgroundFill(it, background.cornerRadius) }
    }
}
