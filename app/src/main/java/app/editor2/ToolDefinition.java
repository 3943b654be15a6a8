/*
 * Base holder for a toolbar tool: an icon, a display label and its list of options, set once in
 * final fields by the constructor and returned directly, not copied.
 */
package app.editor2;

import app.toolbar.ToolOption;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

public abstract class ToolDefinition {
    public final ImageVector icon;
    public final List<ToolOption> items;
    public final String label;

    public ToolDefinition(ImageVector icon, String label, List<ToolOption> items) {
        this.icon = icon;
        this.label = label;
        this.items = items;
    }

    public final List<ToolOption> getItems() {
        return this.items;
    }
}
