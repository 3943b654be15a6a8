/*
 * Holds one filter entry, compared by value: resource name, JSON name, premium flag.
 */
package app.filter3

data class Filter(val resourceName: String, val jsonName: String, val premium: Boolean)
