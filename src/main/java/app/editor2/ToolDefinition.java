package app.editor2;

import app.toolbar.ModeOption;

import vector.Icon2;

import java.util.List;

/**
 * Base for a toolbar tool: the icon, the label and the ordered mode options, all fixed at
 * construction.
 */
public abstract class ToolDefinition {
    public final Icon2 icon;
    public final List<ModeOption> items;
    public final String label;

    public ToolDefinition(Icon2 icon, String label, List<ModeOption> items) {
        this.icon = icon;
        this.label = label;
        this.items = items;
    }

    public final List<ModeOption> getItems() {
        return this.items;
    }
}
