/*
 * Per-item rules: whether an item matches, whether it is enabled, and its decoration stream for an
 * action.
 */
package app.ui.events;

import app.items.Item;
import app.streams.ValueStream;
import app.support2.ItemAction;

public interface ItemResolver {

    boolean matches(Item item);
    ValueStream buildDecoration(ItemAction action);
    boolean isEnabled(Item item);
}
