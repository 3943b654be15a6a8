package arraymap

import java.util.ConcurrentModificationException

/**
 * Keys and values are interleaved in array, with the key at 2i and the value at 2i + 1. hashes
 * stays sorted so lookups can binary search, and equal hashes form one contiguous run. put reads
 * hashes and array, so both must be assigned before the first put.
 */
class ArrayMap {

    lateinit var hashes: IntArray

    lateinit var array: Array<Any?>

    var size: Int = 0

    fun get(key: Any?): Any? {
        val index = if (key == null) {
            indexOfNull()
        } else {
            indexOf(key.hashCode(), key)
        }
        // Entry 3 keeps its value at slot 7.
        return if (index >= 0) array[(index shl 1) + 1] else null
    }

    fun indexOf(hash: Int, key: Any?): Int {
        val n = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (n == 0) {
            return -1
        }

        var index = binarySearch(n, hash, hashes)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (key == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end: Int
        // After this scan, end is one past the run of equal hashes, so a new colliding key is
        // inserted after the run.
        end = index + 1
        while (end < n && hashes[end] == hash) {
            if (key == array[end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        var i: Int = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == array[i shl 1]) return i
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.
        return end.inv()
    }

    fun indexOfNull(): Int {
        val n = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (n == 0) {
            return -1
        }

        // A null key is stored with hash 0, so it shares a run with non-null keys that hash to 0.
        // That is why the key itself is compared.
        var index = binarySearch(n, 0, hashes)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (null == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end = index + 1
        while (end < n && hashes[end] == 0) {
            if (null == array[end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (null == array[i shl 1]) return i
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.
        return end.inv()
    }

    fun put(key: Any?, value: Any?): Any? {
        val osize = size
        val hash: Int
        var index: Int
        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOf(hash, key)
        }
        if (index >= 0) {
            index = (index shl 1) + 1
            val old = array[index]
            array[index] = value
            return old
        }
        index = index.inv()
        // Capacity grows 0-3 to 4, 4-7 to 8, then by half. 8 grows to 12, and array to 24 slots.
        if (osize >= hashes.size) {
            val n = if (osize >= 8) {
                osize + (osize shr 1)
            } else if (osize >= 4) {
                8
            } else {
                4
            }
            hashes = hashes.copyOf(n)
            array = array.copyOf(n shl 1)
            // A size change during the copy means the map was modified meanwhile.
            if (osize != size) {
                throw ConcurrentModificationException()
            }
        }
        if (index < osize) {
            // Opens a gap at index: hashes shift one slot and array shifts two.
            hashes.copyInto(hashes, index + 1, index, osize)
            array.copyInto(array, (index + 1) shl 1, index shl 1, size shl 1)
        }
        if (osize == size && index < hashes.size) {
            hashes[index] = hash
            array[index shl 1] = key
            array[(index shl 1) + 1] = value
            size++
            return null
        }
        throw ConcurrentModificationException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        try {
            if (other is ArrayMap) {
                if (size != other.size) {
                    return false
                }

                // Look up each of our entries in the other map.
                for (i in 0..<size) {
                    val key = array[i shl 1]
                    val mine = array[(i shl 1) + 1]
                    val theirs = other.get(key)
                    if (mine == null) {
                        // get returns null both for a missing key and for a null value, so
                        // presence is checked separately.
                        if (theirs != null ||
                            (if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)) < 0
                        ) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                return true
            } else if (other is Map<*, *>) {
                if (size != other.size) {
                    return false
                }

                // Look up each of our entries in the other map.
                for (i in 0..<size) {
                    val key = array[i shl 1]
                    val mine = array[(i shl 1) + 1]
                    val theirs: Any? = other.get(key)
                    if (mine == null) {
                        if (theirs != null || !other.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                return true
            }
        } catch (e: ClassCastException) {
        } catch (ignored: NullPointerException) {
        }
        return false
    }

    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value = array[v]
            val hash = hashes[i]
            val nullHash = 0

            // The entries are summed, so the result does not depend on order. Each term is key
            // hash xor value hash, with 0 for null.
            result += hash xor (value?.hashCode() ?: nullHash)
            i++
            v += 2
        }
        return result
    }

    override fun toString(): String {
        if (size <= 0) {
            return "{}"
        }
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0..<size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = array[i shl 1]
            // A map holding itself prints "(this Map)" instead of recursing.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = array[(i shl 1) + 1]
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }
}
