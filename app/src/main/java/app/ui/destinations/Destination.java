/*
 * Base for navigation destinations. Each one holds a route, its argument list, a title resource
 * id, and separate icons for the unselected and selected states, all fixed at construction.
 */
package app.ui.destinations;

import java.util.List;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class Destination {
    public final int titleResId;
    public final ImageVector icon;
    public final ImageVector selectedIcon;
    public final String route;
    /**
     * Raw list. Subclasses here put NamedNavArgument elements in it, or pass the empty list.
     */
    public final List arguments;

    public Destination(final String str, final List list, final int i, final ImageVector icon2, final ImageVector icon22) {
        this.route = str;
        this.arguments = list;
        this.titleResId = i;
        this.icon = icon2;
        this.selectedIcon = icon22;
    }

    /**
     * For routes with no arguments; the list is filled with the shared empty list.
     */
    public Destination(final String str, final int i, final ImageVector icon2, final ImageVector icon22) {
        this(str, CollectionsKt.emptyList(), i, icon2, icon22);
    }
}
