/*
 * Routes client operations for one GoogleClient. Suspension disconnects all clients and then
 * notifies listeners, and connect disconnects and reports success. enqueue registers a request in
 * the shared registry state and hands it to the API client for its key, or finishes it with a
 * status when that is not possible. If the remote process has died, enqueue schedules a suspension
 * through the client's handler instead of handling it inline. The remaining connection callbacks
 * are empty.
 */
package app.client;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Set;

import app.api.ApiClient;
import app.api.ApiKey;
import app.api.ClientEntry;
import app.request.ApiRequest;
import app.util.ColorConverter;
import media.codec.CodecRenderer;
import app.common.ConnectionResult;

public final class ConnectionHandler implements ConnectionManager {
    public final GoogleClient client;

    public ConnectionHandler(GoogleClient googleClient) {
        this.client = googleClient;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionClosed() {
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult, ClientEntry clientEntry, boolean flag) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
        GoogleClient googleClient = this.client;
        // Disconnection runs before listeners are notified with the same cause i.
        googleClient.disconnectAll();
        googleClient.notifier.notifySuspended(i);
    }

    @Override
    public final boolean connect() {
        GoogleClient googleClient = this.client;
        googleClient.registry.getClass();
        // connect returns true after disconnectAll without starting any connection here.
        googleClient.disconnectAll();
        return true;
    }

    @Override
    public final ApiRequest enqueue(ApiRequest apiRequest) {
        GoogleClient googleClient = this.client;
        try {
            RegistryState registryState = googleClient.registry.state;
            ((Set) registryState.pendingRequests).add(apiRequest);
            apiRequest.rendererRef.set((CodecRenderer) registryState.renderer);
            ApiKey key = apiRequest.apiKey;
            ApiClient apiClient = (ApiClient) googleClient.registry.clients.get(key);
            ColorConverter.checkNotNull(apiClient, "Appropriate Api was not requested.");
            // A client that is not connected and whose key is in failedKeys makes the request
            // finish at once with status 17 instead of executing.
            if (!apiClient.isConnected() && googleClient.failedKeys.containsKey(key)) {
                apiRequest.finishWithStatus(new Status(17, null, null, null));
                return apiRequest;
            }
            try {
                apiRequest.executeWith(apiClient);
            } catch (DeadObjectException e) {
                // Remote failures finish the request with status 8 and the exception's message. A
                // DeadObjectException is also rethrown so the outer catch schedules a suspension,
                // while other RemoteExceptions end here.
                apiRequest.finishWithStatus(new Status(8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e2) {
                apiRequest.finishWithStatus(new Status(8, e2.getLocalizedMessage(), null, null));
            }
        } catch (DeadObjectException unused) {
            // With this constructor the task's kind is 0, so its execute calls this handler's
            // onConnectionSuspended(1). It is sent to the client's handler as message 1 rather
            // than run inline, and the request is still returned below.
            CallbackTask task = new CallbackTask(this, this);
            Handler handler = googleClient.handler;
            handler.sendMessage(handler.obtainMessage(1, task));
        }
        return apiRequest;
    }
}
