/*
 * Creates the shared remove option when the class initializes; its title comes from the "delete"
 * string resource rather than "remove", and its icon from BlendModes.getRemoveIcon().
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.support2.BlendModes;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class RemoveAction extends app.toolbar.ModeOption {

    public static final app.toolbar.RemoveAction INSTANCE = new app.toolbar.RemoveAction(
            "remove", ResourceLookup.getStringResource("delete"), (String) null, BlendModes.getRemoveIcon(), 20, 1);

    /**
     * Only the type is checked, so all RemoveAction objects are equal and share the constant hash
     * below; null and other types give false.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof app.toolbar.RemoveAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1671511000;
    }

    @Override
    public final String toString() {
        return "Remove";
    }

    public RemoveAction(String id, String title, String subtitle, ImageVector icon, int defaultsMask, int marker) {
        super(id, title, subtitle, icon, defaultsMask, marker);
    }
}
