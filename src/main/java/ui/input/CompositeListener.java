/*
 * Sends each event to every listener in the array, in array order; with an empty array, events are
 * ignored.
 */
package ui.input;

public final class CompositeListener implements f1.j_2 {
    public final f1.j_2[] listeners;

    public CompositeListener(f1.j_2[] listeners) {
        // The array is stored as given, not copied, so later changes to its elements change who
        // receives events.
        this.listeners = listeners;
    }

    @Override
    public final void a(f1.k_2 event) {
        f1.j_2[] listeners = this.listeners;
        int index = 0;

        for (int count = listeners.length; index < count; ++index) {
            listeners[index].a(event);
        }

    }
}
