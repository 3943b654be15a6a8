/*
 * Creates the shared FillAction option during class initialization; its title and subtitle come
 * from the "color" and "fill_sticker" string resources and its icon from
 * ComponentsKt.getFillIcon().
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.projects.ui.ComponentsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class FillAction extends app.toolbar.ModeOption {

    /**
     * Unlike the other options in this package, it passes a non-null subtitle and defaultsMask 16
     * instead of 20.
     */
    public static final app.toolbar.FillAction INSTANCE = new app.toolbar.FillAction(
            "fill",
            ResourceLookup.getStringResource("color"),
            ResourceLookup.getStringResource("fill_sticker"),
            ComponentsKt.getFillIcon(),
            16,
            1);

    /**
     * All FillAction objects are equal to each other, which matches the constant hashCode; null or
     * other types give false.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof app.toolbar.FillAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -47776297;
    }

    @Override
    public final String toString() {
        return "Fill";
    }

    public FillAction(String id, String title, String subtitle, ImageVector icon, int defaultsMask, int marker) {
        super(id, title, subtitle, icon, defaultsMask, marker);
    }
}
