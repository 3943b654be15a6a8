/*
 * Immutable pairing of an integer id with its argument Bundle.
 */
package app.route;

import android.os.Bundle;

public final class RouteArgs {
    public final int id;
    public final Bundle args;

    public RouteArgs(int id, Bundle args) {
        this.id = id;
        this.args = args;
    }
}
