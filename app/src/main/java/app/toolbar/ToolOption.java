/*
 * Abstract contract that every toolbar entry meets: a key, an icon and a label, plus an
 * alternative label that is null unless a subclass overrides it.
 */
package app.toolbar;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class ToolOption {
    public abstract String getKey();

    public abstract ImageVector getIcon();

    public abstract String getLabel();

    public String getAltLabel() {
        return null;
    }

    public ToolOption() {
        super();
    }
}
