/*
 * Holds the NUDGE toolbar option singleton, built at class initialisation from the "nudge" string
 * resource and DefaultIcons.nudgeIcon().
 */
package app.toolbar;

import icons.DefaultIcons;
import app.image.ResourceLookup;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class NudgeTool extends ModeOption {
    public static final NudgeTool NUDGE = new NudgeTool("nudge", ResourceLookup.getStringResource("nudge"), null, DefaultIcons.nudgeIcon(), 20, 2);

    public NudgeTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type-only check, so every NudgeTool equals NUDGE and the fixed hashCode stays
        // consistent.
        return other instanceof NudgeTool;
    }

    @Override
    public int hashCode() {
        return 1262654291;
    }

    @Override
    public String toString() {
        return "Nudge";
    }
}
