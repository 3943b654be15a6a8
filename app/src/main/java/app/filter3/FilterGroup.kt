/*
 * Groups filters under an id, with the name exposed through NamedEntry.
 */
package app.filter3

data class FilterGroup(val id: String, override val name: String, val items: List<Filter>) :
  NamedEntry
