/*
 * Continuation that receives the finished task itself and may throw IOException; TaskRunnable
 * casts its return value to EventQueue.
 */
package app.tasks;

import java.io.IOException;

public interface AsyncFunction {
    Object then(EventQueue task) throws IOException;
}
