/*
 * Holds the OPACITY toolbar option singleton, labelled from the "opacity" string resource with the
 * icon from FillDefaults.opacityIcon(), both fetched once at class initialisation.
 */
package app.toolbar;

import app.ui.common.FillDefaults;
import app.image.ResourceLookup;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class OpacityTool extends ModeOption {
    public static final OpacityTool OPACITY = new OpacityTool("opacity", ResourceLookup.getStringResource("opacity"), null, FillDefaults.opacityIcon(), 20, 2);

    public OpacityTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type-only check: constructor arguments never affect equality, which matches the constant
        // hashCode.
        return other instanceof OpacityTool;
    }

    @Override
    public int hashCode() {
        return -1323495357;
    }

    @Override
    public String toString() {
        return "Opacity";
    }
}
