/*
 * Persists one JSON-encoded string in a file and keeps the last value read or written in a state
 * flow. A mutex serializes load and save, so each runs alone on the IO dispatcher. Load returns
 * the cached value once it is non-null and otherwise reads the file. Save writes through a temp
 * file and a move, or deletes the file for null.
 */
package app.fetch

import config.StoreConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.io.buffered
import kotlinx.io.files.SystemFileSystem
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.io.decodeFromSource
import kotlinx.serialization.json.io.encodeToSink
import java.io.FileNotFoundException

class FileStore(
    private val settings: StoreConfig
) : AutoCloseable {
    private val scope = Mutex()
    private val state = MutableStateFlow<String?>(null)

    suspend fun load(): String? = scope.withLock {
        withContext(Dispatchers.IO) {
            // A null cache is not remembered, so a missing file is read again on every call.
            if (state.value != null) return@withContext state.value
            val data = try {
                SystemFileSystem.source(settings.target).buffered().use { source ->
                    settings.json.decodeFromSource(String.serializer(), source)
                }
            } catch (_: FileNotFoundException) {
                // Only a missing target counts as no data; other read or decode errors propagate.
                null
            }
            state.emit(data)
            data
        }
    }

    suspend fun save(data: String?) = scope.withLock {
        withContext(Dispatchers.IO) {
            if (data != null) {
                // Write to the temp file first, then move it over the target in one step.
                try {
                    SystemFileSystem.sink(settings.temp).buffered().use { sink ->
                        settings.json.encodeToSink(String.serializer(), data, sink)
                    }
                } catch (e: Throwable) {
                    // Drops the partial temp file before rethrowing; the target is never touched
                    // because the move is not reached.
                    SystemFileSystem.delete(settings.temp)
                    throw e
                }
                SystemFileSystem.atomicMove(settings.temp, settings.target)
            } else {
                // Null clears the stored value, and an already absent file is not an error.
                SystemFileSystem.delete(settings.target, mustExist = false)
            }
            // The cache changes only after the file operation succeeded, so later loads match the
            // disk.
            state.emit(data)
        }
    }

    override fun close() {
        if (scope.isLocked) scope.unlock()
    }
}
