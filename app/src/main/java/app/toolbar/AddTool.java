/*
 * Defines the single ADD toolbar option. It is built once at class initialisation from a looked-up
 * string resource and the Alignment.addIcon() icon, and every AddTool compares equal to every
 * other.
 */
package app.toolbar;

import app.image.ResourceLookup;
import layout.Alignment;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class AddTool extends ModeOption {
    public static final AddTool ADD = new AddTool("add", ResourceLookup.getStringResource("add_text"), null, Alignment.addIcon(), 20, 2);

    public AddTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Constructor arguments play no part here, so any AddTool equals ADD.
        return other instanceof AddTool;
    }

    @Override
    public int hashCode() {
        return -2018808615;
    }

    @Override
    public String toString() {
        return "Add";
    }
}
