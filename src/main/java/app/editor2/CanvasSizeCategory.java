package app.editor2;

import app.image.ResourceLookup;

import app.toolbar.CanvasSizeOption;

import iconstore.IconsStore;

import vector.Icon2;

import lists.ListsKt;

import java.util.List;

/**
 * Singleton category holding the single canvas size option; equality is by type only.
 */
public final class CanvasSizeCategory extends EditCategory {
    public static final app.editor2.CanvasSizeCategory INSTANCE = new app.editor2.CanvasSizeCategory(IconsStore.resizeIcon(), ResourceLookup.getStringResource("edit_resize"), ListsKt.listOf(CanvasSizeOption.INSTANCE));

    public CanvasSizeCategory(Icon2 icon, String title, List options) {
        super(icon, title, options);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All instances compare equal, regardless of icon, title or options.
        return other instanceof CanvasSizeCategory;
    }

    @Override
    public int hashCode() {
        // Constant hash matches the type-only equals.
        return (-1402986661);
    }

    @Override
    public String toString() {
        return "CanvasSize";
    }
}
