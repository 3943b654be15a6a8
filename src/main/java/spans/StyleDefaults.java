/*
 * Publishes MainDispatcherLoader's dispatcher as a static HandlerDispatcher, captured once when
 * this class initializes.
 */
package spans;

import handlers.HandlerDispatcher;

import loaders.MainDispatcherLoader;

import scheduling.DefaultScheduler;

import tasks.Dispatchers;

public abstract class StyleDefaults {

    public static final HandlerDispatcher defaultStyle;

    static {
        // Reading this initializes the dispatchers first.
        DefaultScheduler scheduler = Dispatchers.DEFAULT;
        // The value is whatever the loader holds at this point, and it is never refreshed later.
        defaultStyle = MainDispatcherLoader.dispatcher;
    }
}
