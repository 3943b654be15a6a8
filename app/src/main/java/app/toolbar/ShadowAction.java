/*
 * Creates the shared shadow option when the class initializes, taking its title from the "shadow"
 * string resource and its icon from StrokeDefaults.getShadowIcon(), with no subtitle.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.input.StrokeDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ShadowAction extends app.toolbar.ModeOption {

    public static final app.toolbar.ShadowAction INSTANCE = new app.toolbar.ShadowAction(
            "shadow", ResourceLookup.getStringResource("shadow"), (String) null, StrokeDefaults.getShadowIcon(), 20, 1);

    /**
     * All ShadowAction objects compare equal because only the type is tested, matching the
     * constant hashCode; null and other types give false.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof app.toolbar.ShadowAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1702542452;
    }

    @Override
    public final String toString() {
        return "Shadow";
    }

    public ShadowAction(String id, String title, String subtitle, ImageVector icon, int defaultsMask, int marker) {
        super(id, title, subtitle, icon, defaultsMask, marker);
    }
}
