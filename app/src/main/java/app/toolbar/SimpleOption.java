/*
 * Base for toolbar entries that need only a key, label and icon. It stores each once and returns
 * it from final getters, leaving the alternative label to ToolOption's null default.
 */
package app.toolbar;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class SimpleOption extends ToolOption {

    public final String key;
    public final String label;
    public final ImageVector icon;

    public SimpleOption(String key, String label, ImageVector icon) {
        super();
        this.key = key;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final ImageVector getIcon() {
        return this.icon;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }
}
