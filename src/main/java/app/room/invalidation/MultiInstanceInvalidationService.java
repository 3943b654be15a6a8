/*
 * Binder interface holding only a descriptor, formed by replacing each '$' with '.'.
 */
package app.room.invalidation;

import android.os.IInterface;

public interface MultiInstanceInvalidationService extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');
}
