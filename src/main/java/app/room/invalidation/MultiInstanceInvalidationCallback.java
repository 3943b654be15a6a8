/*
 * Binder interface with one call carrying an array of names. Its descriptor is formed at load time
 * by turning each '$' into '.'.
 */
package app.room.invalidation;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void broadcastInvalidation(String[] strArr) throws RemoteException;
}
