/*
 * Waits for a fixed number of tasks and then completes one EventQueue. Each success, failure or
 * cancel callback increments its counter under the shared lock and calls checkDone. checkDone acts
 * once the three counts add up to totalTasks.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

public final class AllTasksCounter implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final EventQueue task;
    public int failureCount;
    public Exception exception;
    public final Object lock = new Object();
    public int cancelCount;
    public boolean cancelled;
    public final int totalTasks;
    public int successCount;

    public AllTasksCounter(int i, EventQueue eventQueue) {
        this.totalTasks = i;
        this.task = eventQueue;
    }

    public final void checkDone() {
        int i = this.totalTasks;
        int i2 = this.successCount + this.failureCount + this.cancelCount;
        // The test is equality, not greater-or-equal, so completion happens once, at the callback
        // that brings the sum to totalTasks; with 3 tasks, the third callback of any kind
        // completes it.
        if (i2 == i) {
            Exception exception = this.exception;
            EventQueue eventQueue = this.task;
            // Failure outranks cancellation, which outranks success. With 3 tasks and 1 failure,
            // the message reads "1 out of 3 underlying tasks failed", and the cause is the last
            // exception recorded.
            if (exception != null) {
                eventQueue.setException(new ExecutionException(this.failureCount + " out of " + i + " underlying tasks failed", this.exception));
                return;
            } else if (this.cancelled) {
                eventQueue.setCanceled();
                return;
            } else {
                eventQueue.setResult(null);
                return;
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.cancelled = true;
            checkDone();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkDone();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        synchronized (this.lock) {
            this.failureCount++;
            this.exception = exception;
            checkDone();
        }
    }
}
