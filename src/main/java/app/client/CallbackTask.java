/*
 * Deferred callback whose kind, fixed by the constructor used, picks the action: kind 0 suspends a
 * ConnectionHandler with cause 1, and kind 1 reports a ConnectionResult with code 16 to a
 * ServiceBindingListener.
 */
package app.client;

import app.common.ConnectionResult;
import app.service.ServiceBindingListener;

public final class CallbackTask extends BaseTask {
    public final int kind;
    public final Object target;

    public CallbackTask(ConnectionHandler handler, ConnectionHandler callbacks) {
        super(callbacks);
        this.kind = 0;
        this.target = handler;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                ((ConnectionHandler) this.target).onConnectionSuspended(1);
                return;
            default:
                // Any kind other than 0 takes this path, so the target must then be a
                // ServiceBindingListener.
                ConnectionResult result = new ConnectionResult(16, null);
                ((ServiceBindingListener) this.target).onReportServiceBinding(result);
                return;
        }
    }

    public CallbackTask(ConnectionManager manager, ServiceBindingListener listener) {
        super(manager);
        this.kind = 1;
        this.target = listener;
    }
}
