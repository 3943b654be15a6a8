/*
 * Defines the single toolbar entry keyed "add", labelled from the add_photo string, with the add
 * icon and kind 1. It differs from AddPhotoOption only in its kind and its class.
 */
package app.toolbar;

import app.image.ResourceLookup;
import layout.Alignment;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class AddOption extends ModeOption {
    public static final AddOption INSTANCE = new AddOption(
            "add",
            ResourceLookup.getStringResource("add_photo"),
            null,
            Alignment.addIcon(),
            20,
            1);

    public AddOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes by class alone, so the constant hash below stays consistent with it.
        return this == o || o instanceof AddOption;
    }

    @Override
    public int hashCode() {
        return -694282803;
    }

    @Override
    public String toString() {
        return "Add";
    }
}
