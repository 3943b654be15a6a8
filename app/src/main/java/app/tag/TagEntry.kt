/*
 * Plain holder pairing a tag string with an optional value.
 */
package app.tag

class TagEntry(
    @JvmField val tag: String,
    @JvmField val value: String?
)
