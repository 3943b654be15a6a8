/*
 * Selection event marking the end of a drag on one TouchHandler grab, which is compared by
 * reference.
 */
package app.editor.event;

import app.editor3.TouchHandler;

public final class SelectionViewGrabDragEnded implements SelectionEvent {
    public final TouchHandler grab;

    public SelectionViewGrabDragEnded(TouchHandler touchHandler) {
        this.grab = touchHandler;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionViewGrabDragEnded)) {
            return false;
        }
        // Two distinct TouchHandler objects never match here, even when their own equals would
        // call them equal.
        return this.grab == ((SelectionViewGrabDragEnded) obj).grab;
    }

    public int hashCode() {
        // A null grab makes this throw NullPointerException.
        return this.grab.hashCode();
    }

    public String toString() {
        return "SelectionViewGrabDragEnded(grab=" + this.grab + ')';
    }
}
