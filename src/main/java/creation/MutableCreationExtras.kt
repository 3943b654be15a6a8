/*
 * Copies the entries of initialExtras into its own map when constructed. get returns the value
 * stored for a key with an unchecked cast.
 */
package creation

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    override fun <T> get(key: CreationExtras.Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    init {
        extras.putAll(initialExtras.extras)
    }
}
