/*
 * Runs each command at once on the calling thread, so any exception it throws reaches the caller
 * of execute.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
