/*
 * Defines the "stroke" toolbar entry with kind 0 and mask 20, sharing its key, label and icon with
 * StrokeOption, which uses kind 2. Its alternative label ends up null.
 */
package app.toolbar;

import app.image.ResourceLookup;
import layout.Alignment;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class StrokeWidthOption extends ModeOption {
    public static final StrokeWidthOption INSTANCE = new StrokeWidthOption(
            "stroke",
            ResourceLookup.getStringResource("stroke"),
            null,
            Alignment.strokeIcon(),
            20,
            0);

    public StrokeWidthOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Any StrokeWidthOption equals any other, and the fixed hash agrees.
        return this == o || o instanceof StrokeWidthOption;
    }

    @Override
    public int hashCode() {
        return -63886034;
    }

    @Override
    public String toString() {
        return "Stroke";
    }
}
