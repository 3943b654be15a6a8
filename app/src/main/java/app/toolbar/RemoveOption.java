/*
 * Defines the single "remove" toolbar entry, labelled from the delete string, with kind 0 and mask
 * 20, so its alternative label is null.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.support2.BlendModes;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class RemoveOption extends ModeOption {
    public static final RemoveOption INSTANCE = new RemoveOption(
            "remove",
            ResourceLookup.getStringResource("delete"),
            null,
            BlendModes.removeIcon(),
            20,
            0);

    public RemoveOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Class-only equality, kept consistent by the constant hash.
        return this == o || o instanceof RemoveOption;
    }

    @Override
    public int hashCode() {
        return -106516614;
    }

    @Override
    public String toString() {
        return "Remove";
    }
}
