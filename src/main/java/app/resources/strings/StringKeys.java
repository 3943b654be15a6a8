package app.resources.strings;

import app.lazy.LayerVisibility;
import app.resources.ResourceSupplier;
import app.factory.LazyFactory;

public abstract class StringKeys {

    /**
     * Each field wraps a provider in LazyFactory, so each resource is built only when first used.
     */
    public static final LayerVisibility resource16;
    public static final LayerVisibility cropPreset1to1;
    public static final LayerVisibility cropPreset2to1;
    public static final LayerVisibility resource17;
    public static final LayerVisibility resource18;
    public static final LayerVisibility resource19;
    public static final LayerVisibility resource20;
    public static final LayerVisibility resource21;
    public static final LayerVisibility resource22;
    public static final LayerVisibility resource23;
    public static final LayerVisibility resource24;
    public static final LayerVisibility resource25;
    public static final LayerVisibility resource26;
    public static final LayerVisibility resource28;
    public static final LayerVisibility searchNoResults;

    static {
        resource16 = LazyFactory.create(new ResourceSupplier(16));
        // These fields use ResourceProvider, not ResourceSupplier; the same index means a
        // different resource in each class.
        cropPreset1to1 = LazyFactory.create(new ResourceProvider(1));
        cropPreset2to1 = LazyFactory.create(new ResourceProvider(2));
        resource17 = LazyFactory.create(new ResourceSupplier(17));
        resource18 = LazyFactory.create(new ResourceSupplier(18));
        resource19 = LazyFactory.create(new ResourceSupplier(19));
        resource20 = LazyFactory.create(new ResourceSupplier(20));
        resource21 = LazyFactory.create(new ResourceSupplier(21));
        resource22 = LazyFactory.create(new ResourceSupplier(22));
        resource23 = LazyFactory.create(new ResourceSupplier(23));
        resource24 = LazyFactory.create(new ResourceSupplier(24));
        resource25 = LazyFactory.create(new ResourceSupplier(25));
        resource26 = LazyFactory.create(new ResourceSupplier(26));
        // The results for keys 27 and 29 are not stored, so nothing here keeps those lazy values.
        LazyFactory.create(new ResourceSupplier(27));
        resource28 = LazyFactory.create(new ResourceSupplier(28));
        LazyFactory.create(new ResourceSupplier(29));
        searchNoResults = LazyFactory.create(new ResourceProvider(0));
    }
}
