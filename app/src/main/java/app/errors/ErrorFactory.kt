package app.errors

/** The layer decoders name common.ErrorFactory here. */
typealias ErrorFactory = common.ErrorFactory
