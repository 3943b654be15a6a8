/*
 * Loaded list state carrying UI components. Equality and hashing delegate entirely to the
 * component list, so two states with equal lists in the same order are interchangeable, and a null
 * list makes equals and hashCode throw.
 */
package app.state;



import java.util.ArrayList;

public final class LoadedState2 extends StickerListState {
    public final ArrayList uiComponents;

    public LoadedState2(ArrayList uiComponents) {
        this.uiComponents = uiComponents;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadedState2)) return false;
        if (!this.uiComponents.equals(((LoadedState2) obj).uiComponents)) return false;
        return true;
    }

    public final int hashCode() {
        return this.uiComponents.hashCode();
    }

    public final String toString() {
        return "Loaded(uiComponentList=" + this.uiComponents + ")";
    }
}
