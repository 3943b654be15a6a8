/*
 * Holds the one "background" toolbar entry. As a SimpleOption it has no kind or mask, and its
 * alternative label comes from ToolOption's default, which returns null.
 */
package app.toolbar;

import app.image.ResourceLookup;
import icons.DefaultIcons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class BackgroundOption extends SimpleOption {
    public static final BackgroundOption INSTANCE = new BackgroundOption(
            "background",
            ResourceLookup.getStringResource("edit_background"),
            DefaultIcons.backgroundIcon());

    public BackgroundOption(String key, String label, ImageVector icon) {
        super(key, label, icon);
    }

    @Override
    public boolean equals(Object o) {
        // Class-only equality pairs with the fixed hash code below.
        return this == o || o instanceof BackgroundOption;
    }

    @Override
    public int hashCode() {
        return 817363056;
    }

    @Override
    public String toString() {
        return "Background";
    }
}
