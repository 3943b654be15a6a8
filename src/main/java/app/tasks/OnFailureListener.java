/*
 * Callback given the exception of a task that failed without being cancelled.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
