/*
 * One Runnable type whose kind selects the job. Kinds 0 and 3 run a TaskListenerNotifier's
 * continuation and link its returned task to the notifier's result task; kinds 1 and 2 call a
 * complete or success listener; kind 4 runs a Callable into an EventQueue. Kind 5 drains a
 * SerialExecutor's queue, kind 6 runs one WorkQueue item and schedules the next, and other kinds
 * run tasks for a BoundedDispatcher in batches. target and payload hold the objects each kind
 * works on, and payload is rewritten while kind 5 and the dispatcher loop run.
 */
package app.tasks;

import work.WorkQueue;

import locale.LocaleQualifiers;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;

import coroutine.EmptyContext;

import limited.BoundedDispatcher;
import limited.DispatchHelpers;

import scope.ExceptionHandlers;

import serial.SerialExecutor;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public Object payload;

    /**
     * Takes its two objects in the opposite order from the three-argument constructor: obj becomes
     * payload and obj2 becomes target.
     */
    public TaskRunnable(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    public TaskRunnable(int i, Object obj, Object payload) {
        this.kind = i;
        this.target = obj;
        this.payload = payload;
    }

    /**
     * Serial worker: payload starts null and later holds the runnable currently executing, which
     * toString reports.
     */
    public TaskRunnable(SerialExecutor serialExecutor) {
        this.kind = 5;
        this.target = serialExecutor;
    }

    /**
     * The finally block makes the WorkQueue schedule its next item even when the target throws, so
     * one failing item does not stall the queue.
     */
    private final void runAndRelease() {
        try {
            Runnable run = (Runnable) this.target;
            run.run();
        } finally {
            synchronized (((WorkQueue) this.payload).lock) {
                ((WorkQueue) this.payload).scheduleNext();
            }
        }
    }

    public void drainQueue() {
        boolean alreadyRunning = false;
        boolean interrupted = false;
        try {
            while (true) {
                // The first pass claims the worker slot. If state is already 4, another worker is
                // draining and this one leaves; otherwise it counts the run and marks state 4.
                // Later passes skip this and only poll.
                synchronized (((SerialExecutor) this.target).queue) {
                    if (!alreadyRunning) {
                        SerialExecutor serialExecutor = (SerialExecutor) this.target;
                        if (serialExecutor.workerState == 4) {
                            return;
                        }
                        serialExecutor.workerRunCount = serialExecutor.workerRunCount + 1L;
                        serialExecutor.workerState = 4;
                        alreadyRunning = true;
                    }
                    // Polling stores the next runnable in payload; an empty queue resets state to
                    // 1 under the same lock and ends this worker.
                    if ((this.payload = (Runnable) ((SerialExecutor) this.target).queue.poll()) == null) {
                        ((SerialExecutor) this.target).workerState = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not
                // carry into the next, while remembering it so the finally block can restore it
                // for the caller.
                interrupted |= Thread.interrupted();
                try {
                    Runnable r2 = (Runnable) this.payload;
                    r2.run();
                } catch (RuntimeException ex) {
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, ex);
                } finally {
                    this.payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    AsyncFunction asyncFunction;
                    TaskListenerNotifier this_ = (TaskListenerNotifier) this.target;
                    EventQueue task = (EventQueue) this.payload;
                    EventQueue then = null;
                    try {
                        // For this kind, the notifier's lock field holds the AsyncFunction, which
                        // receives the whole finished task.
                        asyncFunction = (AsyncFunction) this_.lock;
                        EventQueue nextTask = (EventQueue) asyncFunction.then(task);
                        then = nextTask;
                    } catch (TaskExecutionException t) {
                        Throwable e2 = t.getCause();
                        if (e2 instanceof Exception) {
                            EventQueue queue = (EventQueue) this_.listener;
                            queue.setException((Exception) e2);
                            return;
                        } else {
                            EventQueue queue = (EventQueue) this_.listener;
                            queue.setException(t);
                            return;
                        }
                    } catch (Exception e) {
                        EventQueue queue = (EventQueue) this_.listener;
                        queue.setException(e);
                        return;
                    }
                    if (then == null) {
                        NullPointerException e = new NullPointerException("Continuation returned null");
                        this_.onFailure(e);
                        return;
                    }
                    // The notifier listens to the returned task for success, failure and
                    // cancellation on the direct executor, so each outcome is copied onto the
                    // result task on whichever thread completes it.
                    DirectExecutor direct = Tasks.DIRECT_EXECUTOR;
                    then.addOnSuccessListener(direct, this_);
                    then.addOnFailureListener(direct, this_);
                    TaskListenerNotifier notifier;
                    notifier = new TaskListenerNotifier(direct, (OnCanceledListener) this_);
                    then.listenerQueue.add(notifier);
                    then.flushIfComplete();
                    return;
                }
            case 1:
                // Runs the completion listener while holding the notifier's lock and passes it the
                // whole task.
                synchronized (((TaskListenerNotifier) this.target).lock) {
                    OnCompleteListener completeListener = (OnCompleteListener) ((TaskListenerNotifier) this.target).listener;
                    EventQueue completedTask = (EventQueue) this.payload;
                    completeListener.onComplete(completedTask);
                    return;
                }
            case 2:
                // The listener is read and called under the notifier's lock; a null listener means
                // nothing is called.
                synchronized (((TaskListenerNotifier) this.target).lock) {
                    OnSuccessListener successListener = (OnSuccessListener) ((TaskListenerNotifier) this.target).listener;
                    EventQueue successTask = (EventQueue) this.payload;
                    if (successListener != null) {
                        Object result = successTask.getResult();
                        successListener.onSuccess(result);
                    } else {
                        return;
                    }
                    return;
                }
            case 3:
                {
                    TaskListenerNotifier this_2 = (TaskListenerNotifier) this.target;
                    EventQueue task2 = (EventQueue) this.payload;
                    EventQueue then2 = null;
                    try {
                        // For this kind, the lock field holds a TaskContinuation, which receives
                        // only the result value of the finished task.
                        then2 = ((TaskContinuation) this_2.lock).then(task2.getResult());
                    } catch (TaskExecutionException t) {
                        Throwable e2 = t.getCause();
                        if (e2 instanceof Exception) {
                            this_2.onFailure((Exception) e2);
                            return;
                        } else {
                            this_2.onFailure(t);
                            return;
                        }
                    } catch (CancellationException e) {
                        this_2.onCanceled();
                        return;
                    } catch (Exception e) {
                        this_2.onFailure(e);
                        return;
                    }
                    if (then2 == null) {
                        this_2.onFailure(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    then2.addOnSuccessListener(Tasks.DIRECT_EXECUTOR, this_2);
                    then2.addOnFailureListener(Tasks.DIRECT_EXECUTOR, this_2);
                    TaskListenerNotifier notifier2;
                    notifier2 = new TaskListenerNotifier(Tasks.DIRECT_EXECUTOR, (OnCanceledListener) this_2);
                    then2.listenerQueue.add(notifier2);
                    then2.flushIfComplete();
                    return;
                }
            case 4:
                {
                    EventQueue this_3 = (EventQueue) this.payload;
                    Object result;
                    try {
                        // Any Exception from the callable fails the task; any other Throwable,
                        // such as an Error, is first wrapped in a RuntimeException so it can be
                        // stored as an Exception.
                        result = ((Callable<Object>) this.target).call();
                        this_3.setResult(result);
                    } catch (Exception e) {
                        this_3.setException(e);
                    } catch (Throwable t) {
                        this_3.setException(new RuntimeException(t));
                    }
                    return;
                }
            case 5:
                // If an Error escapes drainQueue, the worker state goes back to 1 under the queue
                // lock before the Error is rethrown, so the state does not stay at 4 with no
                // worker draining.
                try {
                    drainQueue();
                } catch (Error e) {
                    SerialExecutor serialExecutor = (SerialExecutor) this.target;
                    synchronized (serialExecutor.queue) {
                        serialExecutor.workerState = 1;
                    }
                    throw e;
                }
                return;
            case 6:
                runAndRelease();
                return;
            default:
                {
                    // Counts the tasks run in this batch. After the 16th task, i becomes 16, and
                    // the loop goes on only if the dispatcher reports that no dispatch is needed.
                    int i = 0;
                    BoundedDispatcher owner;
                    // After 16 tasks in a row, hand the worker back to the dispatcher if it wants to dispatch.
                    do {
                        try {
                            Runnable r2 = (Runnable) this.payload;
                            r2.run();
                        } catch (Throwable t) {
                            // A throwing task is reported to the exception handler and does not
                            // end the batch.
                            ExceptionHandlers.handle(EmptyContext.INSTANCE, t);
                        }
                        owner = (BoundedDispatcher) this.target;
                        Runnable run2 = owner.nextTask();
                        if (run2 == null) {
                            return;
                        }
                        // The next task is stored before the batch check, so when the loop exits
                        // for redispatch this same runnable carries it and no fetched task is
                        // lost.
                        this.payload = run2;
                    } while (++i < 16 || !DispatchHelpers.isDispatchNeeded(owner.dispatcher, owner));
                    DispatchHelpers.dispatch(owner.dispatcher, owner, this);
                    return;
                }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                SerialExecutor serialExecutor = (SerialExecutor) this.target;

                // With no task running, the worker state is reported in readable form.
                String state = LocaleQualifiers.describeState(serialExecutor.workerState);
                return "SequentialExecutorWorker{state=" + state + "}";
            default:
                return super.toString();
        }
    }
}
