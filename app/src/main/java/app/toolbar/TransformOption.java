/*
 * Defines the "transform" toolbar entry with the toolbar transform icon and kind 2.
 * TransformStyleOption has the same key, label and icon but kind 0, and mask 20 leaves the
 * alternative label null.
 */
package app.toolbar;

import app.image.ResourceLookup;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.common.UiHelpers;

public final class TransformOption extends ModeOption {
    public static final TransformOption INSTANCE = new TransformOption(
            "transform",
            ResourceLookup.getStringResource("transform"),
            null,
            UiHelpers.getToolBarTransformIcon(),
            20,
            2);

    public TransformOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Class-only equality, so TransformStyleOption never matches despite the same key.
        return this == o || o instanceof TransformOption;
    }

    @Override
    public int hashCode() {
        return -1501669980;
    }

    @Override
    public String toString() {
        return "Transform";
    }
}
