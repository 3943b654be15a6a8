/*
 * Depending on which constructor built it, one class plays one of several roles, keeping the
 * role's objects in the two untyped fields first and second. With a work database it reads the
 * distinct tags of a work spec. With a size limit and weak cache it is an image cache store over a
 * SizedCache, sending oversized entries to the weak cache. With a key selector it trims item
 * batches and compares items by key. With a context holder it records the detected development
 * platform and version. Each method casts the fields to the types its matching constructor stored,
 * and those casts throw on an instance built by any other constructor.
 */
package app.tag

import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.cache.CacheEntry
import app.cache.CacheKey
import app.cache.CacheStore
import app.cache.CacheValue
import app.collection.KeySelector
import app.collection.SizedCache
import app.crash.ContextHolder
import app.image.Image
import app.items.ItemBatch
import app.items.ItemFilter
import app.list.GrowableList
import app.memory.WeakCache
import app.pool.Pool
import app.resources.ResourceUtils
import app.sql.SqlQuery
import app.sqlutil.DbUtils
import java.io.IOException

class WorkTagStore : ItemFilter, CacheStore {
    /**
     * Role-specific primary object: database, weak cache, key selector, platform name or pool.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Returns every distinct tag for the id in cursor order, or an empty list when no row matches;
     * needs the database constructor.
     */
    fun getTags(workSpecId: String): ArrayList<String?> {
        val query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        query.bindString(1, workSpecId)
        val database: WorkDatabase = first as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = DbUtils.query(database, query, false)
        try {
            // Presized to the row count so filling never grows the list.
            val result = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0))
            }
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Reads only the strong map, so entries passed to the weak cache are not found here; a hit
     * returns a new CacheValue.
     */
    override fun get(key: CacheKey): CacheValue? {
        val entry = (second as SizedCache).map[key] as CacheEntry?
        return if (entry != null) CacheValue(entry.image, entry.extras) else null
    }

    override fun size(): Long {
        return (second as SizedCache).size()
    }

    override fun clear() {
        (second as SizedCache).trimToSize(-1L)
    }

    /**
     * Subtracts the removed entry's size from the running total and reports a null replacement;
     * returns whether the key was present.
     */
    override fun remove(key: CacheKey): Boolean {
        val cache = second as SizedCache
        val removed = cache.map.remove(key)
        if (removed != null) {
            cache.currentSize = cache.size() - cache.sizeOf(key, removed)
            cache.entryRemoved(key, removed, null)
        }
        return removed != null
    }

    /**
     * Example: maxSize 100 and current 60; replacing an entry sized 20 with one sized 30 gives 60
     * + 30 - 20 = 70, then the trim to 100 evicts nothing.
     */
    override fun set(key: CacheKey, image: Image, extras: Map<*, *>, size: Long) {
        val cache = second as SizedCache
        val maxSize = cache.maxSize
        val map = cache.map
        if (size <= maxSize) {
            val entry = CacheEntry(image, extras, size)
            val previous = map.put(key, entry)
            val currentSize = cache.size()
            cache.currentSize = cache.sizeOf(key, entry) + currentSize
            // A replaced entry is subtracted and reported with the new entry as its replacement,
            // keeping currentSize equal to the sum of stored sizes.
            if (previous != null) {
                cache.currentSize = cache.size() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, entry)
            }
            cache.trimToSize(cache.maxSize)
        } else {
            // Entries larger than the whole cache are handed to the weak cache instead.
            val previous = map.remove(key)
            if (previous != null) {
                cache.currentSize = cache.size() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, null)
            }
            (first as WeakCache).set(key, image, extras, size)
        }
    }

    /**
     * Counts restart on every call, and items are removed in place in iteration order, so nine
     * items sharing a key keep the first seven.
     */
    override fun filter(batch: ItemBatch) {
        val counts = second as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = batch.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = (first as KeySelector).keyOf(item)
            val count = counts[key] ?: 0
            // Keeps at most seven items per key.
            if (count == 7) {
                // Removing through the iterator avoids a concurrent modification error; dropped
                // items are not counted.
                iterator.remove()
                continue
            }
            counts[key] = count + 1
        }
    }

    override fun trimToSize(size: Long) {
        (second as SizedCache).trimToSize(size)
    }

    /**
     * Keys are compared with ==, so two null keys count as the same.
     */
    override fun areItemsSame(a: Any?, b: Any?): Boolean {
        val keySelector = first as KeySelector
        return keySelector.keyOf(a) == keySelector.keyOf(b)
    }

    constructor(database: WorkDatabase_Impl) {
        first = database
        second = InsertionAdapter(database, 2)
        DeleteStatement(database)
    }

    /**
     * The weak cache receives entries larger than maxSize.
     */
    constructor(maxSize: Long, weakCache: WeakCache) {
        first = weakCache
        second = SizedCache(maxSize, this)
    }

    constructor(holder: ContextHolder) {
        val resourceId = ResourceUtils.getResourceId(holder.context as Context, "com.google.firebase.crashlytics.unity_version", "string")
        val context = holder.context as Context
        // A resource id of zero means the version string is absent.
        if (resourceId != 0) {
            first = "Unity"
            val version = context.resources.getString(resourceId)
            second = version
            val message = "Unity Editor version is: $version"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            // The platform is Flutter when this asset can be opened.
            var hasFlutterAssets = false
            if (context.assets != null) {
                try {
                    // Opening and immediately closing the stream only tests that the asset exists.
                    val stream = context.assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                    hasFlutterAssets = true
                } catch (e: IOException) {
                    hasFlutterAssets = false
                }
            }
            if (hasFlutterAssets) {
                first = "Flutter"
                second = null
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                // Neither platform detected, so both fields stay null.
                first = null
                second = null
            }
        }
    }

    /**
     * One counts map is reused across filter calls.
     */
    constructor(keySelector: KeySelector) {
        first = keySelector
        second = LinkedHashMap<Any?, Int>()
    }

    constructor() {
        first = Pool(8)
        second = GrowableList(16)
    }
}
