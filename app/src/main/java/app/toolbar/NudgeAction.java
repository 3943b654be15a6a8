/*
 * Creates the shared nudge option when the class initializes, taking its title from the "nudge"
 * string resource and its icon from DefaultIcons.getNudgeIcon(), with no subtitle.
 */
package app.toolbar;

import app.image.ResourceLookup;
import icons.DefaultIcons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class NudgeAction extends app.toolbar.ModeOption {

    public static final app.toolbar.NudgeAction INSTANCE = new app.toolbar.NudgeAction(
            "nudge",
            ResourceLookup.getStringResource("nudge"),
            (String) null,
            DefaultIcons.getNudgeIcon(),
            20,
            1);

    /**
     * Equality ignores state: any two NudgeAction objects are equal, matching the fixed hash
     * below, while null and other types give false.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof app.toolbar.NudgeAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1473327289;
    }

    @Override
    public final String toString() {
        return "Nudge";
    }

    public NudgeAction(String id, String title, String subtitle, ImageVector icon, int defaultsMask, int marker) {
        super(id, title, subtitle, icon, defaultsMask, marker);
    }
}
