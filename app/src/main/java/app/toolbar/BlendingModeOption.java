/*
 * Defines the "blending" toolbar entry with kind 1 and the toolbar blending icon. BlendingOption
 * has the same key, label and icon but kind 0. Mask 20 has the 4 bit set, so ModeOption stores a
 * null alternative label.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.ui.common.UiHelpers;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class BlendingModeOption extends ModeOption {
    public static final BlendingModeOption INSTANCE = new BlendingModeOption(
            "blending",
            ResourceLookup.getStringResource("blending"),
            null,
            UiHelpers.getToolBarBlendingIcon(),
            20,
            1);

    public BlendingModeOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Matches only instances of this class, never a BlendingOption.
        return this == o || o instanceof BlendingModeOption;
    }

    @Override
    public int hashCode() {
        return -423786427;
    }

    @Override
    public String toString() {
        return "Blending";
    }
}
