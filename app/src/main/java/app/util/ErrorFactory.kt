package app.util

/** The layer mappers name common.ErrorFactory here. */
typealias ErrorFactory = common.ErrorFactory
