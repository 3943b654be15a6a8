/*
 * Single shared edit category for resizing the canvas. It is built with the resize icon, the
 * "edit_resize" string resource as its title, and a one-element option list holding
 * CanvasSizeOption.INSTANCE.
 */
package app.editor2;

import app.image.ResourceLookup;

import app.toolbar.CanvasSizeOption;

import icons.IconsStore;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CanvasSizeCategory extends EditCategory {
    public static final app.editor2.CanvasSizeCategory INSTANCE = new app.editor2.CanvasSizeCategory(IconsStore.resizeIcon(), ResourceLookup.getStringResource("edit_resize"), CollectionsKt.listOf(CanvasSizeOption.INSTANCE));

    public CanvasSizeCategory(ImageVector icon, String title, List options) {
        super(icon, title, options);
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the type, never on icon, title or options, so hashCode is a
        // fixed constant that matches equals.
        if (this == other) {
            return true;
        }
        return other instanceof CanvasSizeCategory;
    }

    @Override
    public int hashCode() {
        return (-1402986661);
    }

    @Override
    public String toString() {
        return "CanvasSize";
    }
}
