/*
 * Reports a service-binding result back to a SliderStateLambda that is held only weakly, so this
 * callback does not keep it alive; once it has been collected, reports are ignored. Each report is
 * checked to be running on the registry's looper thread, and the lambda's state is read and
 * changed only under its lock.
 */
package app.client;

import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import app.util.ColorConverter;
import app.api.ClientEntry;
import app.service.ServiceBindingListener;
import app.common.ConnectionResult;

public final class ServiceBindingCallback implements ServiceBindingListener {
    public final ClientEntry api;
    public final boolean autoConnect;
    public final WeakReference clientRef;

    public ServiceBindingCallback(SliderStateLambda sliderStateLambda, ClientEntry clientEntry, boolean autoConnect) {
        this.clientRef = new WeakReference(sliderStateLambda);
        this.api = clientEntry;
        this.autoConnect = autoConnect;
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult connectionResult) {
        SliderStateLambda lambda = (SliderStateLambda) this.clientRef.get();
        if (lambda != null) {
            ColorConverter.checkState("onReportServiceBinding must be called on the GoogleApiClient handler thread", Looper.myLooper() == lambda.client.registry.looper);
            ReentrantLock reentrantLock = lambda.lock;
            reentrantLock.lock();
            try {
                // Acts only while isPending(0) holds. Failures go to handleResult with this api
                // and autoConnect, and finishUp runs whenever pending callbacks remain, after a
                // success too.
                if (lambda.isPending(0)) {
                    if (!connectionResult.isSuccess()) {
                        lambda.handleResult(connectionResult, this.api, this.autoConnect);
                    }
                    if (lambda.hasPendingCallbacks()) {
                        lambda.finishUp();
                    }
                }
            } finally {
                // Unlocking in finally releases the lock even when handleResult or finishUp
                // throws.
                reentrantLock.unlock();
            }
        }
    }
}
