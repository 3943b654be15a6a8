package app.editor2;

import app.toolbar.ModeOption;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

/**
 * Base for a toolbar tool: the icon, the label and the ordered mode options, all fixed at
 * construction.
 */
public abstract class ToolDefinition {
    public final ImageVector icon;
    public final List<ModeOption> items;
    public final String label;

    public ToolDefinition(ImageVector icon, String label, List<ModeOption> items) {
        this.icon = icon;
        this.label = label;
        this.items = items;
    }

    public final List<ModeOption> getItems() {
        return this.items;
    }
}
