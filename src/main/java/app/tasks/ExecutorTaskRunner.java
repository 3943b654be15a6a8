/*
 * Registrar that, when given a task, schedules a QueuedAction on its executor carrying this runner
 * and that task; addListener does no other work on the calling thread.
 */
package app.tasks;

import actions.QueuedAction;

import java.util.concurrent.Executor;

public final class ExecutorTaskRunner implements TaskListenerRegistrar {
    public final Executor executor;
    public final AsyncFunction function;
    public final EventQueue task;

    public ExecutorTaskRunner(Executor executor, AsyncFunction asyncFunction, EventQueue eventQueue) {
        this.executor = executor;
        this.function = asyncFunction;
        this.task = eventQueue;
    }

    @Override
    public final void addListener(EventQueue eventQueue) {
        QueuedAction queuedAction = new QueuedAction(8, this, eventQueue);
        this.executor.execute(queuedAction);
    }
}
