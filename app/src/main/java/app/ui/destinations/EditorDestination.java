/*
 * Singleton destination for the editor screen, whose route has one path argument, editorPayload.
 * Equality is by class, so any two instances are equal and share a constant hash. Both icon slots
 * come from separate editorIcon calls.
 */
package app.ui.destinations;

import app.ui.common.ListsKt;

import androidx.navigation.NavArgument;
import androidx.navigation.NavArgumentBuilder;

import java.util.List;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NamedNavArgument;

public final class EditorDestination extends Destination {
    static {
        // The argument type and nullability come from a builder with nothing set: when no type
        // is set, the string type is the default.
        final NavArgumentBuilder profileInstallResult = new NavArgumentBuilder();
        final NavArgument holder = profileInstallResult.build();
        final List list = CollectionsKt.listOf(new NamedNavArgument("editorPayload", holder));
        final ImageVector icon = ListsKt.editorIcon();
        final ImageVector selectedIcon = ListsKt.editorIcon();
        // The {editorPayload} placeholder in the route matches the name of the single argument
        // declared above. Navigation fills it from that argument.
        EDITOR = new EditorDestination("editor/{editorPayload}", list, 2131820660, icon, selectedIcon);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Any other EditorDestination counts as equal, which keeps equals consistent with the
        // constant hashCode.
        return other instanceof EditorDestination;
    }

    @Override
    public final int hashCode() {
        return 1442235933;
    }

    @Override
    public final String toString() {
        return "Editor";
    }

    public EditorDestination(final String str, final List list, final int i, final ImageVector icon2, final ImageVector icon22) {
        super(str, list, i, icon2, icon22);
    }

    /**
     * Assigned once, at the end of the static block.
     */
    public static final EditorDestination EDITOR;
}
