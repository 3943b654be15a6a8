/*
 * Reads the standard coroutine dispatchers once, at construction, and exposes them as fields:
 * immediate main, regular main, IO and default.
 */
package app.image;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class ConfigHolder {
    public final MainCoroutineDispatcher primary;
    public final MainCoroutineDispatcher secondary;
    public final CoroutineDispatcher dispatcher;
    public final CoroutineDispatcher scheduler;

    public ConfigHolder() {
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // The immediate variant runs work at once when the caller is already on the main thread,
        // while secondary always dispatches.
        this.primary = mainDispatcher.getImmediate();
        this.secondary = mainDispatcher;
        this.dispatcher = Dispatchers.getIO();
        this.scheduler = Dispatchers.getDefault();
    }
}
