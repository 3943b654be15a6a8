/*
 * Holds the REMOVE toolbar option singleton. Its label comes from the "delete" string resource,
 * not one named "remove", and its icon from BlendModes.removeIcon().
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.support2.BlendModes;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class RemoveTool extends ModeOption {
    public static final RemoveTool REMOVE = new RemoveTool("remove", ResourceLookup.getStringResource("delete"), null, BlendModes.removeIcon(), 20, 2);

    public RemoveTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type-only check: every RemoveTool equals REMOVE, consistent with the fixed hashCode.
        return other instanceof RemoveTool;
    }

    @Override
    public int hashCode() {
        return 587594060;
    }

    @Override
    public String toString() {
        return "Remove";
    }
}
