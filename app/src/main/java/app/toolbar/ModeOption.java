/*
 * Base for toolbar entries that carry an alternative label and a kind tag on top of a key, label
 * and icon. Every getter is final and returns the value fixed at construction.
 */
package app.toolbar;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class ModeOption extends ToolOption {
    // Variant tag passed in by the subclasses.
    public final int kind;
    public final String key;
    public final String label;
    public final String altLabel;
    public final ImageVector icon;

    public ModeOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super();
        this.kind = kind;

        // Bit 4 of the mask drops the alternative label.
        if ((mask & 4) != 0) {
            altLabel = null;
        }

        this.key = key;
        this.label = label;
        this.altLabel = altLabel;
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

    @Override
    public final String getAltLabel() {
        return this.altLabel;
    }
}
