/*
 * Value-style component that wraps a list of shortcut items. Its equality, hash code and string
 * form all come only from that list.
 */
package app.components;

import java.util.List;

public final class ShortcutsComponent extends Component {
    public final Object items;

    public ShortcutsComponent(List list) {
        this.items = list;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShortcutsComponent)) {
            return false;
        }
        ShortcutsComponent shortcutsComponent = (ShortcutsComponent) other;
        // Two instances are equal when their item lists are equal, whatever their identity. items
        // must be non-null, or this call and hashCode throw.
        return this.items.equals(shortcutsComponent.items);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return "ShortcutsComponent(items=" + this.items + ")";
    }
}
