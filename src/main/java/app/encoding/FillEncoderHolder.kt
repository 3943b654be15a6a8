package app.encoding

/**
 * Holds one FillEncoder so it can be passed around as a single dependency.
 */
class FillEncoderHolder(
    val fillFactoryEncoder: FillEncoder
)
