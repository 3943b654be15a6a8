/*
 * Groups masks under an id and a NamedEntry name; items is a mutable ArrayList.
 */
package app.filter3

data class MaskGroup(val id: String, override val name: String, val items: ArrayList<Mask>) :
  NamedEntry
