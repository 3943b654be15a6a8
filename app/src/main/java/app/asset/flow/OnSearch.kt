/*
 * Search event that carries the raw query text; CallbackDispatcher case 0 builds it from a String.
 */
package app.asset.flow

data class OnSearch(val query: String) : AssetEvent
