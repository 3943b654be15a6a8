/*
 * Exposes one Lazy value, built on first read by ResourceSupplier with index 15.
 */
package app.resources.strings;

import kotlin.Lazy;
import app.resources.ResourceSupplier;
import kotlin.LazyKt;

public abstract class Resources2 {

    public static final Lazy values;

    static {
        values = LazyKt.lazy(new ResourceSupplier(15));
    }
}
