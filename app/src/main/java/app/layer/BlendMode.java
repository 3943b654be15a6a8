/*
 * Abstract base for blend-mode singletons. Each one holds a name string and an integer index, both
 * set once by the constructor. getValue and getName both return that same name.
 */
package app.layer;

import kotlin.Lazy;

import kotlin.LazyKt;

import java.util.List;

import app.resources3.ResourceLoader;

public abstract class BlendMode {
    /**
     * Static lazy holder built from ResourceLoader(25), shared by every subclass because it is
     * declared on the base class.
     */
    public static final Lazy lazyValues = LazyKt.lazy(new ResourceLoader(25));
    public final int index;
    public final String name;

    public BlendMode(String str, int i) {
        this.name = str;
        this.index = i;
    }

    public final String getValue() {
        return this.name;
    }

    public final String getName() {
        return this.name;
    }
}
