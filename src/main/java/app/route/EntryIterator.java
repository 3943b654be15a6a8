/*
 * Iterator over a NavGraph's node list that also supports removal. next walks the positions upward
 * from 0. remove marks the current slot with Markers.REMOVED, clears that destination's parent and
 * flags the list as modified.
 */
package app.route;

import app.http.sinkalias.ActionLambda;

import java.util.Iterator;
import java.util.NoSuchElementException;

import nodes.Markers;
import nodes.NodeList;

public final class EntryIterator implements Iterator, ActionLambda {
    public final NavGraph owner;
    /**
     * Starts at -1 so the first next reads position 0; hasNext compares index + 1 with the list
     * size.
     */
    public int index;
    /**
     * next sets this and remove clears it, so remove is allowed at most once per call to next.
     */
    public boolean canRemove;

    public EntryIterator(NavGraph owner) {
        this.owner = owner;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.index + 1 < owner.nodes.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.canRemove = true;
        NodeList nodes = this.owner.nodes;
        int i = this.index + 1;
        this.index = i;
        return (NavDestination) nodes.get(i);
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        NodeList nodes = this.owner.nodes;
        ((NavDestination) nodes.get(this.index)).parent = null;
        int i = this.index;
        Object[] values = nodes.values;
        Object current = values[i];
        Object removed = Markers.REMOVED;
        // Only a slot not already marked is changed, so a repeated removal leaves modified as it
        // was.
        if (current != removed) {
            values[i] = removed;
            nodes.modified = true;
        }
        // Stepping the index back means the following next call reads the same position again.
        this.index--;
        this.canRemove = false;
    }
}
