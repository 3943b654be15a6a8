/*
 * Creates the shared opacity option when the class initializes, taking its title from the
 * "opacity" string resource and its icon from FillDefaults.getOpacityIcon(), with no subtitle.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.ui.common.FillDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class OpacityAction extends app.toolbar.ModeOption {

    public static final app.toolbar.OpacityAction INSTANCE = new app.toolbar.OpacityAction(
            "opacity",
            ResourceLookup.getStringResource("opacity"),
            (String) null,
            FillDefaults.getOpacityIcon(),
            20,
            1);

    /**
     * Any two OpacityAction objects compare equal because only the type is checked, which is why
     * hashCode can return one constant; null gives false.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof app.toolbar.OpacityAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2081808585;
    }

    @Override
    public final String toString() {
        return "Opacity";
    }

    public OpacityAction(String id, String title, String subtitle, ImageVector icon, int defaultsMask, int marker) {
        super(id, title, subtitle, icon, defaultsMask, marker);
    }
}
