/*
 * Continuation that gets a finished task's result value and returns the next task to wait on.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface TaskContinuation {
    EventQueue then(Object result) throws InterruptedException, ExecutionException, JSONException;
}
