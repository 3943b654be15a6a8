/*
 * Callback given the result value of a task that finished successfully.
 */
package app.tasks;

public interface OnSuccessListener {
    void onSuccess(Object obj);
}
