/*
 * Back-press callback that pops the owning NavController's back stack each time a back press is
 * handled.
 */
package app.route;

import backpress.BackPressCallback;

public final class CallbackTask extends BackPressCallback {
    public final NavController owner;

    public CallbackTask(NavController owner) {
        super(false);
        this.owner = owner;
    }

    @Override
    public final void handleBackPressed() {
        owner.popBackStack();
    }
}
