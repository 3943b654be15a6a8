/*
 * Client-side Binder proxy. broadcastInvalidation writes the interface descriptor and a string
 * array into a Parcel and sends them to the remote binder as transaction code 1.
 */
package app.room.invalidation;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationCallbackProxy implements MultiInstanceInvalidationCallback {
    /**
     * Must be set before broadcastInvalidation is called. asBinder returns it unchanged.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void broadcastInvalidation(final String[] strArr) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(MultiInstanceInvalidationCallback.DESCRIPTOR);
            obtain.writeStringArray(strArr);
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for the remote side and
            // needs no reply Parcel.
            this.remote.transact(1, obtain, null, 1);
        } finally {
            // The Parcel is recycled even when transact throws.
            obtain.recycle();
        }
    }
}
