/*
 * Defines the "stroke" toolbar entry with the stroke label and icon and kind 2. StrokeWidthOption
 * shares the key, label and icon but uses kind 0, and mask 20 nulls the alternative label.
 */
package app.toolbar;

import app.image.ResourceLookup;
import androidx.compose.ui.graphics.vector.ImageVector;
import layout.Alignment;

public final class StrokeOption extends ModeOption {
    public static final StrokeOption INSTANCE = new StrokeOption(
            "stroke",
            ResourceLookup.getStringResource("stroke"),
            null,
            Alignment.strokeIcon(),
            20,
            2);

    public StrokeOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Compares by class, so the two "stroke" entries are never equal to each other.
        return this == o || o instanceof StrokeOption;
    }

    @Override
    public int hashCode() {
        return 630224640;
    }

    @Override
    public String toString() {
        return "Stroke";
    }
}
