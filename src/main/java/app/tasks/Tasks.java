/*
 * Shared executors: one posting to the main thread's looper, one running work on the caller's
 * thread.
 */
package app.tasks;

public abstract class Tasks {
    public static final ExecutorFactory MAIN_THREAD_EXECUTOR = new ExecutorFactory();
    public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor();
}
