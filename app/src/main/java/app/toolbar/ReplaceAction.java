/*
 * Creates the shared replace option when the class initializes, taking its title from the
 * "replace" string resource and its icon from DefaultIcons.replaceIcon(), with no subtitle.
 */
package app.toolbar;

import app.image.ResourceLookup;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ReplaceAction extends app.toolbar.ModeOption {

    public static final app.toolbar.ReplaceAction INSTANCE = new app.toolbar.ReplaceAction(
            "replace",
            ResourceLookup.getStringResource("replace"),
            (String) null,
            icons.DefaultIcons.replaceIcon(),
            20,
            1);

    /**
     * Equality depends only on the class, so any two ReplaceAction objects match, consistent with
     * the single hash value below; null gives false.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof app.toolbar.ReplaceAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 279894496;
    }

    @Override
    public final String toString() {
        return "Replace";
    }

    public ReplaceAction(String id, String title, String subtitle, ImageVector icon, int defaultsMask, int marker) {
        super(id, title, subtitle, icon, defaultsMask, marker);
    }
}
