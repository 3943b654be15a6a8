/*
 * Single shared edit category for the background. It is built with the background icon, the
 * "edit_background" string resource as its title, and a one-element option list holding
 * BackgroundOption.INSTANCE.
 */
package app.editor2;

import app.image.ResourceLookup;

import app.toolbar.BackgroundOption;

import androidx.compose.ui.graphics.vector.ImageVector;

import icons.DefaultIcons;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class BackgroundCategory extends EditCategory {
    public static final app.editor2.BackgroundCategory INSTANCE = new app.editor2.BackgroundCategory(DefaultIcons.backgroundIcon(), ResourceLookup.getStringResource("edit_background"), CollectionsKt.listOf(BackgroundOption.INSTANCE));

    public BackgroundCategory(ImageVector icon, String title, List options) {
        super(icon, title, options);
    }

    @Override
    public boolean equals(Object other) {
        // Any two BackgroundCategory objects compare equal by type alone, so hashCode returns one
        // fixed constant to stay consistent with equals.
        if (this == other) {
            return true;
        }
        return other instanceof BackgroundCategory;
    }

    @Override
    public int hashCode() {
        return 96540432;
    }

    @Override
    public String toString() {
        return "Background";
    }
}
