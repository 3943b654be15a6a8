/*
 * Producer side of an EventQueue: it creates and owns one task and completes it through setResult,
 * setException or their try variants.
 */
package app.tasks;

import app.profile.install.ProfileInstallerHelper;

import checks.ColorConverter;

public final class TaskCompletionSource {
    public final EventQueue task = new EventQueue();

    public TaskCompletionSource() {
    }

    public final void setException(Exception exception) {
        this.task.setException(exception);
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    public final boolean trySetException(Exception exception) {
        EventQueue task = this.task;
        ColorConverter.checkNotNull(exception, "Exception must not be null");
        Object lock;
        lock = task.lock;
        // Only the first completion wins: under the task's lock an already complete task makes
        // this return false; otherwise the exception is stored and the task is marked complete.
        synchronized (lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }
        // The listener flush runs after the lock is released, so listeners are not called while it
        // is held.
        task.listenerQueue.flush(task);
        return true;
    }

    public final void trySetResult(Object obj) {
        this.task.trySetResult(obj);
    }

    public TaskCompletionSource(ProfileInstallerHelper helper) {
        ProfileInstallerHelper completionCallback = new ProfileInstallerHelper(29, this);
        ProfileInstallerHelper successListener = new ProfileInstallerHelper(26, completionCallback);
        ExecutorFactory executor = Tasks.MAIN_THREAD_EXECUTOR;
        ((EventQueue) helper.payload).addOnSuccessListener(executor, successListener);
    }
}
