/*
 * A client-side binder proxy that sends calls over the remote IBinder to a custom tabs service.
 * Each method writes the interface token and its arguments into a new request Parcel and transacts
 * with a fixed code: 2 for warmup, 3 for newSession, 4 for mayLaunchUrl. It then rethrows any
 * exception the reply carries and reads a nonzero int as true. remote must be set before any call,
 * and both parcels are recycled in finally on every path.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import callback.TabsCallback;

public final class CustomTabsProxy implements CustomTabsService {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final boolean mayLaunchUrl(TabsCallback callback, Uri uri, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            // The callback is written as a strong binder, so the service gets an object it can
            // call back on.
            obtain.writeStrongBinder(callback);
            if (uri != null) {
                // The uri is written as a presence marker: 1 followed by the Uri, or 0 alone when
                // it is null.
                obtain.writeInt(1);
                uri.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // The bundle always gets marker 1 with no null check, so a null bundle throws
            // NullPointerException.
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            // A null typed list is written as a -1 length, which the reader sees as null.
            obtain.writeTypedList(null);
            if (!remote.transact(4, obtain, obtain2, 0)) {
                int i = CustomTabsStub.transactionFallback;
            }
            // readException rethrows any exception the service wrote into the reply, before the
            // boolean result is read.
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            // The reply is recycled before the request, and this runs even when transact or
            // readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final boolean newSession(TabsCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            obtain.writeStrongBinder(callback);
            // The proxy uses the same remote binder that asBinder returns. A null remote throws
            // here.
            IBinder iBinder = remote;
            if (!iBinder.transact(3, obtain, obtain2, 0)) {
                int i = CustomTabsStub.transactionFallback;
            }
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final boolean warmup() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            // The single long argument to warmup is always sent as 0.
            obtain.writeLong(0L);
            if (!remote.transact(2, obtain, obtain2, 0)) {
                int i = CustomTabsStub.transactionFallback;
            }
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
