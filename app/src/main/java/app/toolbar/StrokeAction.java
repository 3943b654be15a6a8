/*
 * Creates the shared stroke option when the class initializes, taking its title from the "stroke"
 * string resource and its icon from Alignment.getStrokeIcon(), with no subtitle.
 */
package app.toolbar;

import app.image.ResourceLookup;
import layout.Alignment;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class StrokeAction extends app.toolbar.ModeOption {

    public static final app.toolbar.StrokeAction INSTANCE = new app.toolbar.StrokeAction(
            "stroke", ResourceLookup.getStringResource("stroke"), (String) null, Alignment.getStrokeIcon(), 20, 1);

    /**
     * Only the class is compared, so any two StrokeAction objects are equal and share the fixed
     * hash below; null or other types give false.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof app.toolbar.StrokeAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1714141580;
    }

    @Override
    public final String toString() {
        return "Stroke";
    }

    public StrokeAction(String id, String title, String subtitle, ImageVector icon, int defaultsMask, int marker) {
        super(id, title, subtitle, icon, defaultsMask, marker);
    }
}
