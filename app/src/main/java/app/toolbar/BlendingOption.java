/*
 * Defines the "blending" toolbar entry with kind 0. It shares its key, label and icon with
 * BlendingModeOption, which uses kind 1.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.ui.common.UiHelpers;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class BlendingOption extends ModeOption{
    public static final BlendingOption INSTANCE = new BlendingOption(
            "blending",
            ResourceLookup.getStringResource("blending"),
            null,
            UiHelpers.getToolBarBlendingIcon(),
            20,
            0);
    
    public BlendingOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }
    
    @Override
    public boolean equals(Object o) {
        // Compares by class, so the two blending entries are told apart by type even though their
        // keys match.
        return this == o || o instanceof BlendingOption;
    }
    
    @Override
    public int hashCode() {
        return 288660327;
    }
    
    @Override
    public String toString() {
        return "Blending";
    }
}
