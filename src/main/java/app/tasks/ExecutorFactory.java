/*
 * Executor whose kind decides how work runs. Kind 0 posts to a LooperHandler; kind 1 wraps the
 * runnable in a WrappedRunnable and hands it to an ExecutorService; any other kind posts to the
 * handler held by a HandlerHolder. The no-argument constructor sets up kind 0 on the main looper.
 */
package app.tasks;

import android.os.Looper;

import handlers.LooperHandler;

import holders.HandlerHolder;

import wrappers.WrappedRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorFactory implements Executor {
    public final int kind;
    public final Object executor;

    /**
     * The executor argument must match kind, since execute casts it to the type that kind expects.
     */
    public ExecutorFactory(int kind, Object executor) {
        this.kind = kind;
        this.executor = executor;
    }

    public ExecutorFactory() {
        this.kind = 0;
        LooperHandler handler = new LooperHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.executor = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((LooperHandler)this.executor).post(runnable);
                return;
            case 1:
                ExecutorService executor2 = (ExecutorService)this.executor;
                WrappedRunnable instance = new WrappedRunnable(runnable, 0);
                executor2.execute(instance);
                return;
            default:
                HandlerHolder holder = (HandlerHolder)this.executor;
                holder.handler.post(runnable);
        }
    }
}
