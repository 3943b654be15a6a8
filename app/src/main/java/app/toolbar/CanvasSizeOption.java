/*
 * Holds the one canvas-resize toolbar entry, whose key is "crop" while its label comes from the
 * edit_resize string. As a SimpleOption it carries no kind and no alternative label.
 */
package app.toolbar;

import app.image.ResourceLookup;
import icons.IconsStore;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class CanvasSizeOption extends SimpleOption {
    public static final CanvasSizeOption INSTANCE = new CanvasSizeOption(
            "crop",
            ResourceLookup.getStringResource("edit_resize"),
            IconsStore.canvasSizeIcon());

    public CanvasSizeOption(String key, String label, ImageVector icon) {
        super(key, label, icon);
    }

    @Override
    public boolean equals(Object o) {
        // Class-only equality, matched by the fixed hash.
        return this == o || o instanceof CanvasSizeOption;
    }

    @Override
    public int hashCode() {
        return -682164037;
    }

    @Override
    public String toString() {
        return "CanvasSize";
    }
}
