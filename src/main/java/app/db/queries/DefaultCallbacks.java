/*
 * Implements Callbacks without overriding anything, so calls use the interface's defaults.
 */
package app.db.queries;

import app.functions.Callbacks;

public final class DefaultCallbacks implements Callbacks {
    public DefaultCallbacks() {
    }

}
