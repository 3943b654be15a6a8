/*
 * Creates the DiskCache at construction from a size limit, file system, directory and dispatcher,
 * and keeps the file system alongside it.
 */
package diskcache;

import okio.FileSystem;
import okio.Path;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CacheOpener {
    public final FileSystem fileSystem;
    public final DiskCache cache;

    public CacheOpener(long j, FileSystem fileSystem, Path path, CoroutineDispatcher dispatcher) {
        this.fileSystem = fileSystem;
        this.cache = new DiskCache(j, fileSystem, path, dispatcher);
    }
}
