/*
 * Holds static Lazy handles whose values are built on first read by indexed initializers, either
 * ResourceSupplier or ResourceProvider. Loading the class only creates the wrappers. LazyKt.lazy
 * defaults to synchronized mode, so concurrent first reads compute each value once.
 */
package app.resources.strings;

import kotlin.Lazy;
import app.resources.ResourceSupplier;
import kotlin.LazyKt;

public abstract class StringKeys {

    public static final Lazy resource16;
    public static final Lazy cropPreset1to1;
    public static final Lazy cropPreset2to1;
    public static final Lazy resource17;
    public static final Lazy resource18;
    public static final Lazy resource19;
    public static final Lazy resource20;
    public static final Lazy resource21;
    public static final Lazy resource22;
    public static final Lazy resource23;
    public static final Lazy resource24;
    public static final Lazy resource25;
    public static final Lazy resource26;
    public static final Lazy resource28;
    public static final Lazy searchNoResults;

    static {
        resource16 = LazyKt.lazy(new ResourceSupplier(16));
        // Indexes 1 and 2 pick the editor_crop_preset_1_1 and editor_crop_preset_2_1 string
        // resources in ResourceProvider's switch.
        cropPreset1to1 = LazyKt.lazy(new ResourceProvider(1));
        cropPreset2to1 = LazyKt.lazy(new ResourceProvider(2));
        resource17 = LazyKt.lazy(new ResourceSupplier(17));
        resource18 = LazyKt.lazy(new ResourceSupplier(18));
        resource19 = LazyKt.lazy(new ResourceSupplier(19));
        resource20 = LazyKt.lazy(new ResourceSupplier(20));
        resource21 = LazyKt.lazy(new ResourceSupplier(21));
        resource22 = LazyKt.lazy(new ResourceSupplier(22));
        resource23 = LazyKt.lazy(new ResourceSupplier(23));
        resource24 = LazyKt.lazy(new ResourceSupplier(24));
        resource25 = LazyKt.lazy(new ResourceSupplier(25));
        resource26 = LazyKt.lazy(new ResourceSupplier(26));
        LazyKt.lazy(new ResourceSupplier(27));
        resource28 = LazyKt.lazy(new ResourceSupplier(28));
        LazyKt.lazy(new ResourceSupplier(29));
        // Index 0 is interpreted by ResourceProvider's switch, where it yields the
        // search_no_results string.
        searchNoResults = LazyKt.lazy(new ResourceProvider(0));
    }
}
