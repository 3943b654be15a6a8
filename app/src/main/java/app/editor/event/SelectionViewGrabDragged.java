/*
 * Selection event reporting a drag on one TouchHandler grab by dragAmount; the grab is compared by
 * reference and the amount through Offset.areEqual.
 */
package app.editor.event;

import app.editor3.TouchHandler;

public final class SelectionViewGrabDragged implements SelectionEvent {
    public final TouchHandler grab;
    public final long dragAmount;

    public SelectionViewGrabDragged(TouchHandler touchHandler, long j) {
        this.grab = touchHandler;
        this.dragAmount = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionViewGrabDragged)) {
            return false;
        }
        SelectionViewGrabDragged selectionViewGrabDragged = (SelectionViewGrabDragged) obj;
        // Both the same grab object and an equal drag amount are needed for a match.
        return this.grab == selectionViewGrabDragged.grab && Offset.areEqual(this.dragAmount, selectionViewGrabDragged.dragAmount);
    }

    public int hashCode() {
        // The result is grab's hash times 31 plus dragAmount's Long hash; a null grab throws
        // NullPointerException here.
        return (this.grab.hashCode() * 31) + Long.hashCode(this.dragAmount);
    }

    public String toString() {
        return "SelectionViewGrabDragged(grab=" + this.grab + ", dragAmount=" + Offset.asString(this.dragAmount) + ')';
    }
}
