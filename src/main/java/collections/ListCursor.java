/*
 * A ListIterator that reads and writes through to a list the caller passes in, starting at a
 * chosen index. index is the cursor gap between elements. lastReturned records the slot touched by
 * the latest next or previous, so remove and set know which element to change. Every change goes
 * straight into the backing list.
 */
package collections;

import java.util.List;
import java.util.ListIterator;

import markers.MutableIteratorMarker;

public final class ListCursor implements ListIterator, MutableIteratorMarker {
    public final Object list;
    public int index;
    /**
     * Stays -1 until the first next or previous, and is set back to -1 after remove.
     */
    private int lastReturned = -1;

    public ListCursor(int index, List list) {
        this.list = list;
        this.index = index;
    }

    @Override
    public final void add(Object obj) {
        ((List) list).add(index, obj);
        // Stepping past the inserted element means the next call to next returns the element that
        // was at index before the insert.
        index++;
    }

    @Override
    public final boolean hasNext() {
        return index < ((List) list).size();
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        int i = index;
        index = i + 1;
        lastReturned = i;
        // There is no bounds check of its own. An index at or past size fails in the list's get.
        return ((List) list).get(i);
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        // The cursor moves back before the read, so previous returns the element just before the
        // gap. For example, at index 2 it returns element 1.
        int i = index - 1;
        index = i;
        lastReturned = i;
        return ((List) list).get(i);
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    /**
     * Removes the element last returned and moves the cursor back one if it was before the cursor.
     */
    @Override
    public final void remove() {
        int i = lastReturned;
        // After next at slot 2, lastReturned is 2 and index is 3. Removing slot 2 shifts later
        // elements left, so index drops to 2 and stays on the same next element. After previous,
        // lastReturned equals index, so index is kept.
        if (i < index) {
            index = index - 1;
        }
        ((List) list).remove(i);
        // Cleared so that another remove needs a new next or previous first.
        lastReturned = -1;
    }

    /**
     * Replaces the element last returned.
     */
    @Override
    public final void set(Object obj) {
        ((List) list).set(lastReturned, obj);
    }
}
