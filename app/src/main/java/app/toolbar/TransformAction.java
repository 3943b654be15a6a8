/*
 * Creates the shared transform option when the class initializes, taking its title from the
 * "transform" string resource and its icon from UiHelpers.getToolBarTransformIcon(), with no
 * subtitle.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.ui.common.UiHelpers;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class TransformAction extends app.toolbar.ModeOption {

    public static final app.toolbar.TransformAction INSTANCE = new app.toolbar.TransformAction(
            "transform",
            ResourceLookup.getStringResource("transform"),
            (String) null,
            UiHelpers.getToolBarTransformIcon(),
            20,
            1);

    /**
     * Equality ignores fields: every TransformAction equals every other, consistent with the
     * constant hashCode, and null or any other type gives false.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof app.toolbar.TransformAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -96241768;
    }

    @Override
    public final String toString() {
        // The display name "Transform" is capitalized, while the id passed to the constructor is
        // the lowercase "transform".
        return "Transform";
    }

    public TransformAction(String id, String title, String subtitle, ImageVector icon, int defaultsMask, int marker) {
        super(id, title, subtitle, icon, defaultsMask, marker);
    }
}
