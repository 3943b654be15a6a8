/*
 * Defines the single "nudge" toolbar entry with the nudge label and icon, kind 0 and mask 20, so
 * ModeOption leaves its alternative label null.
 */
package app.toolbar;

import app.image.ResourceLookup;
import icons.DefaultIcons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class NudgeOption extends ModeOption {
    public static final NudgeOption INSTANCE = new NudgeOption(
            "nudge",
            ResourceLookup.getStringResource("nudge"),
            null,
            DefaultIcons.nudgeIcon(),
            20,
            0);

    public NudgeOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes by class alone and is kept consistent by the constant hash.
        return this == o || o instanceof NudgeOption;
    }

    @Override
    public int hashCode() {
        return -2084872347;
    }

    @Override
    public String toString() {
        return "Nudge";
    }
}
