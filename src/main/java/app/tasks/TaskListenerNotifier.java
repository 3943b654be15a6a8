/*
 * Adapter that a task calls through addListener, deciding by kind what to run and on which
 * executor. Kinds 1 to 4 wrap a user cancel, complete, failure or success listener and check the
 * task's outcome first. Kind 0 and the other kinds set by the four-argument constructor run a
 * continuation whose returned task drives a second task. In those continuation kinds, the lock
 * field holds the continuation function and listener holds the result task, which onSuccess,
 * onFailure and onCanceled complete.
 */
package app.tasks;

import actions.QueuedAction;

import app.client.DispatchRunnable;

import java.util.concurrent.Executor;

public final class TaskListenerNotifier
implements OnSuccessListener,
OnFailureListener,
OnCanceledListener,
TaskListenerRegistrar {
    public final int kind;
    public final Executor executor;
    public final Object lock;
    public final Object listener;

    /**
     * Continuation form: obj is the AsyncFunction when i is 0, or the TaskContinuation when i lies
     * outside 0 to 4, and task is the task that the continuation's outcome is copied into.
     */
    public TaskListenerNotifier(Executor executor, Object obj, EventQueue task, int i) {
        this.kind = i;
        this.executor = executor;
        this.lock = obj;
        this.listener = task;
    }

    public TaskListenerNotifier(DirectExecutor executor, OnCanceledListener onCanceledListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCanceledListener;
    }

    public TaskListenerNotifier(Executor executor, OnCompleteListener onCompleteListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    public TaskListenerNotifier(Executor executor, OnFailureListener onFailureListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onFailureListener;
    }

    public TaskListenerNotifier(Executor executor, OnSuccessListener onSuccessListener) {
        this.kind = 4;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    @Override
    public final void addListener(EventQueue eventQueue) {
        switch (this.kind) {
            // Runs the AsyncFunction on the given executor, passing it the finished task itself.
            case 0:
                {
                    TaskRunnable instance;
                    instance = new TaskRunnable(0, this, eventQueue);
                    Executor executor = (Executor)this.executor;
                    executor.execute(instance);
                    return;
                }
            case 1:
                // Reacts only to a cancelled task; the listener is read under the lock, and a null
                // listener skips the dispatch.
                if (eventQueue.canceled) {
                    synchronized (this.lock) {
                        if ((OnCanceledListener)this.listener == null) {
                            return;
                        }
                    }
                    DirectExecutor directExecutor = (DirectExecutor)this.executor;
                    Runnable dispatch = new DispatchRunnable(16, this);
                    directExecutor.getClass();
                    dispatch.run();
                    return;
                }
                return;
            case 2:
                synchronized (this.lock) {
                }
                // The completion listener is scheduled for every outcome.
                this.executor.execute(new TaskRunnable(1, this, eventQueue));
                return;
            case 3:
                // Failure means neither successful nor cancelled, so a cancelled task never
                // reaches the failure listener.
                if (!eventQueue.isSuccessful() && !eventQueue.canceled) {
                    synchronized (this.lock) {
                        if ((OnFailureListener)this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute(new QueuedAction(9, this, eventQueue));
                }
                return;
            case 4:
                // Only a successful task reaches the success listener; its result is read later
                // inside TaskRunnable.
                if (eventQueue.isSuccessful()) {
                    synchronized (this.lock) {
                        if ((OnSuccessListener)this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskRunnable(2, this, eventQueue));
                    return;
                }
                return;
            default:
                {
                    // Runs the TaskContinuation with the task's result value rather than the task.
                    TaskRunnable instance = new TaskRunnable(3, this, eventQueue);
                    Executor executor2 = (Executor)this.executor;
                    executor2.execute(instance);
                    return;
                }
        }
    }

    /**
     * Used as a listener on the task a continuation returned: each outcome of that task is copied
     * onto the result task held in listener.
     */
    @Override
    public void onCanceled() {
        switch (this.kind) {
            case 0:
                ((EventQueue)this.listener).setCanceled();
                return;
            default:
                ((EventQueue)this.listener).setCanceled();
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            case 0:
                ((EventQueue)this.listener).setException(e);
                return;
            default:
                ((EventQueue)this.listener).setException(e);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                ((EventQueue)this.listener).setResult(obj);
                return;
            default:
                ((EventQueue)this.listener).setResult(obj);
                return;
        }
    }
}
