package app.toolbar;

import graphics.Icon2;

/**
 * Base for entries that carry only a key, a label and an icon. getAltLabel stays the null default
 * from ToolOption.
 */
public abstract class SimpleOption extends ToolOption {

    public final String key;
    public final String label;
    public final Icon2 icon;

    /**
     * Values are stored as given; none is checked for null.
     */
    public SimpleOption(String key, String label, Icon2 icon) {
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
    public final Icon2 getIcon() {
        return this.icon;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }
}
