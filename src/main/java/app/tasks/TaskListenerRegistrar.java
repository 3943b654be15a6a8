/*
 * Single-method hook that receives a task; each implementer decides what to run for it.
 */
package app.tasks;

public interface TaskListenerRegistrar {
    public void addListener(EventQueue task);
}
