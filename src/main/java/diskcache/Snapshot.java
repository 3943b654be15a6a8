/*
 * Read handle on a CacheEntry. Closing it lowers the entry's snapshotCount under the cache lock,
 * and when the last snapshot of a zombie entry closes, the entry is removed.
 */
package diskcache;

public final class Snapshot implements AutoCloseable {
    public final DiskCache cache;
    public final CacheEntry entry;
    public boolean closed;

    public Snapshot(DiskCache diskCache, CacheEntry cacheEntry) {
        this.cache = diskCache;
        this.entry = cacheEntry;
    }

    @Override
    public final void close() {
        // A repeat close returns early, so each snapshot lowers the count exactly once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        DiskCache diskCache = this.cache;
        synchronized (diskCache.lock) {
            CacheEntry cacheEntry = this.entry;
            int i = cacheEntry.snapshotCount - 1;
            cacheEntry.snapshotCount = i;
            if (i == 0 && cacheEntry.zombie) {
                diskCache.removeEntry(cacheEntry);
            }
        }
    }
}
