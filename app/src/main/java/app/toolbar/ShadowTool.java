/*
 * Holds the SHADOW toolbar option singleton, labelled from the "shadow" string resource and using
 * StrokeDefaults.shadowIcon() as its icon, both read once at class initialisation.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.input.StrokeDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ShadowTool extends ModeOption {
    public static final ShadowTool SHADOW = new ShadowTool("shadow", ResourceLookup.getStringResource("shadow"), null, StrokeDefaults.shadowIcon(), 20, 2);

    public ShadowTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the type is checked, so equality ignores every constructor argument.
        return other instanceof ShadowTool;
    }

    @Override
    public int hashCode() {
        return 618625512;
    }

    @Override
    public String toString() {
        return "Shadow";
    }
}
