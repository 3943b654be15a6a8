package app.ui.destinations;

import app.ui.common.ListsKt;

import H3.P_2;
import H3.S_2;

import java.util.List;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NamedNavArgument;

/**
 * Editor screen route; it takes one navigation argument, editorPayload, filled from the route
 * template.
 */
public final class EditorDestination extends Destination {
    static {
        // The argument type and nullability are read from a builder's result after U() runs.
        final P8.c_2 profileInstallResult = new P8.c_2(8);
        profileInstallResult.U();

        final H3.f_2 savedStateHandle = (H3.f_2) profileInstallResult.k;
        P_2 bindingState = savedStateHandle.a;
        // When the builder set no type, S_2.e is used as the default.
        if (bindingState == null) {
            bindingState = S_2.e;
        }
        final boolean b = savedStateHandle.b;

        final H3.g_2 holder = new H3.g_2(bindingState, b);
        // The argument name must match the {editorPayload} placeholder in the route string.
        final List list = ListsKt.listOf(new NamedNavArgument("editorPayload", holder));
        final ImageVector icon = ListsKt.editorIcon();
        final ImageVector selectedIcon = ListsKt.editorIcon();
        EDITOR = new EditorDestination("editor/{editorPayload}", list, 2131820660, icon, selectedIcon);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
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

    public static final EditorDestination EDITOR;
}
