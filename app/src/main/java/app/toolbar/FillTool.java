/*
 * Holds the FILL toolbar option singleton. Unlike the other tools here, it passes a second string
 * resource as the third argument and 16 rather than 20 as the fifth.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.projects.ui.ComponentsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class FillTool extends ModeOption {
    public static final FillTool FILL = new FillTool("fill", ResourceLookup.getStringResource("color"), ResourceLookup.getStringResource("fill_text"), ComponentsKt.fillIcon(), 16, 2);

    public FillTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any FillTool equals any other, whatever its constructor arguments.
        return other instanceof FillTool;
    }

    @Override
    public int hashCode() {
        return 1841596491;
    }

    @Override
    public String toString() {
        return "Fill";
    }
}
