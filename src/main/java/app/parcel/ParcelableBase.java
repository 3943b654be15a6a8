package app.parcel;

import android.os.Parcelable;

/**
 * Base class supplying describeContents() for [Parcelable] subclasses.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        // No special contents such as file descriptors, so always 0.
        return 0;
    }
}
