/*
 * Defines the "transform" toolbar entry with kind 0, sharing its key, label and icon with
 * TransformOption, which uses kind 2. Mask 20 makes ModeOption store a null alternative label.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.ui.common.UiHelpers;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class TransformStyleOption extends ModeOption {
    public static final TransformStyleOption INSTANCE = new TransformStyleOption(
            "transform",
            ResourceLookup.getStringResource("transform"),
            null,
            UiHelpers.getToolBarTransformIcon(),
            20,
            0);

    public TransformStyleOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes by class alone, so the constant hash below stays consistent with it.
        return this == o || o instanceof TransformStyleOption;
    }

    @Override
    public int hashCode() {
        return 514771126;
    }

    @Override
    public String toString() {
        return "Transform";
    }
}
