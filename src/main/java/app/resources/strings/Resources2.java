package app.resources.strings;

import app.lazy.LayerVisibility;
import app.resources.ResourceSupplier;
import app.factory.LazyFactory;

/**
 * Holds one lazily created resource for key 15, built on first access and not during class
 * loading.
 */
public abstract class Resources2 {

    public static final LayerVisibility values;

    static {
        values = LazyFactory.create(new ResourceSupplier(15));
    }
}
