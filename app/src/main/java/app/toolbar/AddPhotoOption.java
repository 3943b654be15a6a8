/*
 * Defines the single toolbar entry keyed "add", with the add_photo label and the add icon. It uses
 * kind 0 where AddOption uses 1.
 */
package app.toolbar;

import app.image.ResourceLookup;
import layout.Alignment;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class AddPhotoOption extends ModeOption {
    public static final AddPhotoOption INSTANCE = new AddPhotoOption(
            "add",
            ResourceLookup.getStringResource("add_photo"),
            null,
            Alignment.addIcon(),
            20,
            0);

    public AddPhotoOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes by class alone, so an AddOption with the same key is never equal to this
        // one.
        return this == o || o instanceof AddPhotoOption;
    }

    @Override
    public int hashCode() {
        return 1034687851;
    }

    @Override
    public String toString() {
        return "Add";
    }
}
