/*
 * Callback given the whole task once it completes, whatever the outcome.
 */
package app.tasks;

public interface OnCompleteListener {
    void onComplete(EventQueue event);
}
