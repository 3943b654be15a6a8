package app.uuid

import java.util.UUID

/** Ids for files the app writes. */
object IntOffsetFactory {
    /** A new random id. */
    fun randomId(): String = UUID.randomUUID().toString()

    /** A new random UUID (the catalogue's file ids). */
    fun random(): UUID = UUID.randomUUID()
}
