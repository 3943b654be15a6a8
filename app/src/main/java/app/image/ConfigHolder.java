package app.image;

import async.Dispatchers;

import internals.MainDispatcherLoader;

import mainthread.HandlerDispatcher;

import scheduling.DefaultScheduler;
import scheduling.IoScheduler;

/**
 * Collects the coroutine dispatchers in one object so callers can swap them in tests.
 */
public final class ConfigHolder {
    public final HandlerDispatcher primary;
    public final HandlerDispatcher secondary;
    public final IoScheduler dispatcher;
    public final DefaultScheduler scheduler;

    public ConfigHolder() {
        DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
        HandlerDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        // The immediate dispatcher runs at once when the caller is already on the main thread.
        this.primary = mainDispatcher.immediate;
        this.secondary = mainDispatcher;
        this.dispatcher = IoScheduler.INSTANCE;
        this.scheduler = Dispatchers.DEFAULT;
    }
}
