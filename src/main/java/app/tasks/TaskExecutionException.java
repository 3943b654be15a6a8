/*
 * Unchecked wrapper; TaskRunnable reports its cause instead when that cause is an Exception.
 */
package app.tasks;

public final class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable th) {
        super(th);
    }
}
