/*
 * Tracks one disk cache key: its two clean file paths, their ".tmp" dirty counterparts, the
 * per-file lengths, and the state flags shared with DiskCache and Snapshot. snapshot returns a
 * Snapshot only when the entry is readable, has no current editor, is not a zombie, and every
 * clean file still exists. If a clean file is missing, snapshot asks the cache to remove the entry
 * and returns null. Each snapshot it hands out raises snapshotCount, and Snapshot.close lowers it.
 */
package diskcache;

import invalidation.Editor;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

public final class CacheEntry {
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public Editor currentEditor;
    /**
     * When set, Snapshot.close removes this entry once snapshotCount falls back to 0.
     */
    public boolean zombie;
    /**
     * Counts the open snapshots. snapshot increments it and Snapshot.close decrements it under the
     * cache lock.
     */
    public int snapshotCount;
    public final DiskCache cache;

    public CacheEntry(DiskCache diskCache, String str) {
        this.cache = diskCache;
        this.key = str;
        diskCache.getClass();
        this.lengths = new long[2];
        diskCache.getClass();
        this.cleanFiles = new ArrayList(2);
        diskCache.getClass();
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        diskCache.getClass();
        // Appends the index, then ".tmp", and truncates back to "key." after each pair. For
        // example, key "abc" yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp under the cache
        // directory.
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final Snapshot snapshot() {
        if (!this.readable) {
            return null;
        }
        if (this.currentEditor == null && !this.zombie) {
            ArrayList arrayList = this.cleanFiles;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                // A clean file that has disappeared makes the entry unusable, so the entry is
                // removed rather than read.
                if (!this.cache.fileSystem.exists((Path) arrayList.get(i))) {
                    try {
                        // Keeps the IOException catch legal for a call that does not declare it.
                        if (false) {
                            throw (IOException) null;
                        }
                        this.cache.removeEntry(this);
                    } catch (IOException e) {
                    }
                    // Returns null whether or not the removal succeeded, because any IOException
                    // from it is swallowed.
                    return null;
                }
            }
            this.snapshotCount++;
            return new Snapshot(this.cache, this);
        }
        // An entry that is being edited or is already a zombie yields null without being removed.
        return null;
    }
}
