package app.toolbar;

import graphics.Icon2;

/**
 * Common view of a toolbar entry. An alt label is optional and null by default.
 */
public abstract class ToolOption {
    public abstract String getKey();

    public abstract Icon2 getIcon();

    public abstract String getLabel();

    public String getAltLabel() {
        return null;
    }

    public ToolOption() {
        super();
    }
}
