package app.editor2;

import app.image.ResourceLookup;

import app.toolbar.BackgroundOption;

import vector.Icon2;

import icons.DefaultIcons;

import lists.ListsKt;

import java.util.List;

/**
 * Singleton category with one background option; equality depends only on type.
 */
public final class BackgroundCategory extends EditCategory {
    public static final app.editor2.BackgroundCategory INSTANCE = new app.editor2.BackgroundCategory(DefaultIcons.backgroundIcon(), ResourceLookup.getStringResource("edit_background"), ListsKt.listOf(BackgroundOption.INSTANCE));

    public BackgroundCategory(Icon2 icon, String title, List options) {
        super(icon, title, options);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any BackgroundCategory equals any other, whatever icon, title or options it holds.
        return other instanceof BackgroundCategory;
    }

    @Override
    public int hashCode() {
        // Fixed hash keeps hashCode consistent with type-only equality.
        return 96540432;
    }

    @Override
    public String toString() {
        return "Background";
    }
}
