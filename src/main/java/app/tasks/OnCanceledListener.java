/*
 * Callback for a task that ended by cancellation; it takes no arguments.
 */
package app.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
