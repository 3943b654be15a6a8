/*
 * Holds the BLENDING toolbar option singleton, labelled from the "blending" string resource and
 * given the icon from UiHelpers.blendingIcon() when the class initialises.
 */
package app.toolbar;

import app.ui.common.UiHelpers;
import app.image.ResourceLookup;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class BlendingTool extends ModeOption {
    public static final BlendingTool BLENDING = new BlendingTool("blending", ResourceLookup.getStringResource("blending"), null, UiHelpers.blendingIcon(), 20, 2);

    public BlendingTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type-only check: every BlendingTool equals every other, which matches the constant
        // hashCode.
        return other instanceof BlendingTool;
    }

    @Override
    public int hashCode() {
        return 1609087161;
    }

    @Override
    public String toString() {
        return "Blending";
    }
}
