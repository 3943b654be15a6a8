/*
 * Defines the "fill" toolbar entry, the only one here built with mask 16. Because 16 lacks the 4
 * bit, ModeOption keeps its alternative label, the fill_image string, alongside the main color
 * label.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.projects.ui.ComponentsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class FillOption extends ModeOption {
    public static final FillOption INSTANCE = new FillOption(
            "fill",
            ResourceLookup.getStringResource("color"),
            ResourceLookup.getStringResource("fill_image"),
            ComponentsKt.getFillIcon(),
            16,
            0);

    public FillOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any FillOption, and the constant hash agrees.
        return this == o || o instanceof FillOption;
    }

    @Override
    public int hashCode() {
        return 2010706425;
    }

    @Override
    public String toString() {
        return "Fill";
    }
}
